// Stand-in for ImagePicker's com.lzy.imagepicker.ui.ImageGridActivity: a list of the device's image files (the
// MediaStore images, else the public Pictures folder); tap to select up to the picker's limit, "完成" returns them
// as ArrayList<ImageItem> under EXTRA_RESULT_ITEMS with RESULT_CODE_ITEMS. No camera ("TAKE" is ignored), no crop.
package com.lzy.imagepicker.ui;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.SparseBooleanArray;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashSet;

public class ImageGridActivity extends Activity {
    public static final String EXTRAS_TAKE_PICKERS = "TAKE";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImagePicker picker = ImagePicker.getInstance();
        final int limit = picker.isMultiMode() ? picker.getSelectLimit() : 1;
        final ArrayList<String> paths = new ArrayList<>(findImages());

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        Button ok = new Button(this);
        ok.setText("完成");
        root.addView(ok);
        final ListView listView = new ListView(this);
        listView.setChoiceMode(limit > 1 ? ListView.CHOICE_MODE_MULTIPLE : ListView.CHOICE_MODE_SINGLE);
        listView.setAdapter(new ArrayAdapter<>(this, limit > 1 ? android.R.layout.simple_list_item_multiple_choice
                : android.R.layout.simple_list_item_single_choice, paths));
        // In single mode a tap only checks the row, and the result waits for 完成. The library
        // returns the picked image right away when it is not cropping.
        listView.setOnItemClickListener((parent, view, position, id) -> {
            if (listView.getCheckedItemCount() > limit) {
                listView.setItemChecked(position, false);
                Toast.makeText(this, "最多选择" + limit + "张图片", Toast.LENGTH_SHORT).show();
            }
        });
        root.addView(listView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        ok.setOnClickListener(v -> {
            ArrayList<ImageItem> items = new ArrayList<>();
            SparseBooleanArray checked = listView.getCheckedItemPositions();
            for (int i = 0; i < paths.size(); i++) {
                if (checked.get(i)) {
                    ImageItem item = new ImageItem();
                    item.path = paths.get(i);
                    items.add(item);
                }
            }
            // An empty list comes back when nothing is checked, whereas the library's done button
            // stays disabled until an image is selected.
            setResult(ImagePicker.RESULT_CODE_ITEMS, new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, items));
            finish();
        });
        setContentView(root);
    }

    private LinkedHashSet<String> findImages() {
        LinkedHashSet<String> paths = new LinkedHashSet<>();
        try (Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) paths.add(cursor.getString(0));
        } catch (RuntimeException e) {
            // No media provider: fall back to the Pictures folder.
        }
        File[] files = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).listFiles();
        if (files != null) {
            for (File file : files) if (file.isFile()) paths.add(file.getAbsolutePath());
        }
        return paths;
    }
}
