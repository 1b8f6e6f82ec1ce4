/*
 * Binds AddCardActivity's views into its fields and sends taps on tv_ok2, ll_select_card and
 * iv_distinguish to its click(View), which tells them apart by id. Each clickable view is also
 * kept in a field of its own so unbind() can detach its listener. unbind() also clears the
 * activity's fields, and a second call to it throws.
 */
package com.velrodex.activity.user;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velrodex.R;

public class AddCardActivity_ViewBinding implements Unbinder {
    private AddCardActivity target;

    /**
     * These three fields hold the tv_ok2, ll_select_card and iv_distinguish views, in the order
     * they are bound, only so their listeners can be removed later.
     */
    private View view2131297143;
    private View view2131296708;
    private View view2131296580;

    public AddCardActivity_ViewBinding(AddCardActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public AddCardActivity_ViewBinding(final AddCardActivity target, View source) {
        this.target = target;

        View view;
        target.tvCardType = Utils.findRequiredViewAsType(source, R.id.tv_card_type, "field 'tvCardType'", TextView.class);
        // tv_ok2 is both a field and a click target, so it is found once as a View and then cast
        // to TextView for tvSure; a view of the wrong type fails here with the given description.
        view = Utils.findRequiredView(source, R.id.tv_ok2, "field 'tvSure' and method 'click'");
        target.tvSure = Utils.castView(view, R.id.tv_ok2, "field 'tvSure'", TextView.class);
        view2131297143 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        target.tvError = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'tvError'", TextView.class);
        target.etCardNo = Utils.findRequiredViewAsType(source, R.id.et_card_no, "field 'etCardNo'", EditText.class);
        // selectCardView is stored without a cast, since the field is a plain View.
        view = Utils.findRequiredView(source, R.id.ll_select_card, "field 'selectCardView' and method 'click'");
        target.selectCardView = view;
        view2131296708 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        target.ivClear = Utils.findRequiredViewAsType(source, R.id.iv_clear, "field 'ivClear'", ImageView.class);
        target.llInput = Utils.findRequiredViewAsType(source, R.id.ll_input, "field 'llInput'", LinearLayout.class);
        // iv_distinguish has no field in the activity; only its listener is bound.
        view = Utils.findRequiredView(source, R.id.iv_distinguish, "method 'click'");
        view2131296580 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
    }

    @Override
    public void unbind() {
        AddCardActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvCardType = null;
        target.tvSure = null;
        target.tvError = null;
        target.etCardNo = null;
        target.selectCardView = null;
        target.ivClear = null;
        target.llInput = null;

        // Listeners are removed so the views no longer call back into the unbound activity.
        view2131297143.setOnClickListener(null);
        view2131297143 = null;
        view2131296708.setOnClickListener(null);
        view2131296708 = null;
        view2131296580.setOnClickListener(null);
        view2131296580 = null;
    }
}
