// Stand-in for ImagePicker's com.lzy.imagepicker.ui.ImagePreviewDelActivity: lists the "extra_image_items" paths with
// "selected_image_position" selected; "删除" removes the selected one, and back returns the list under
// EXTRA_IMAGE_ITEMS with RESULT_CODE_BACK (also when the last image is deleted).
package com.lzy.imagepicker.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import java.util.ArrayList;

public class ImagePreviewDelActivity extends Activity {
    private ArrayList<ImageItem> items;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        items = (ArrayList<ImageItem>) getIntent().getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS);
        if (items == null) items = new ArrayList<>();
        final ArrayList<String> paths = new ArrayList<>();
        for (ImageItem item : items) paths.add(item.path);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        Button delete = new Button(this);
        delete.setText("删除");
        root.addView(delete);
        final ListView listView = new ListView(this);
        final ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_single_choice, paths);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setAdapter(adapter);
        listView.setItemChecked(getIntent().getIntExtra("selected_image_position", 0), true);
        root.addView(listView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        // The image is removed at once, where the library first asks for confirmation in a dialog.
        delete.setOnClickListener(v -> {
            int position = listView.getCheckedItemPosition();
            if (position < 0 || position >= items.size()) return;
            items.remove(position);
            paths.remove(position);
            listView.clearChoices();
            adapter.notifyDataSetChanged();
            if (items.isEmpty()) onBackPressed();
        });
        setContentView(root);
    }

    @Override
    public void onBackPressed() {
        setResult(ImagePicker.RESULT_CODE_BACK, new Intent().putExtra(ImagePicker.EXTRA_IMAGE_ITEMS, items));
        finish();
    }
}
