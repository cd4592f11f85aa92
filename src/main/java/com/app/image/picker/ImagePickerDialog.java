package com.app.image.picker;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Asks where the picture comes from. Choosing starts ImagePickerActivity from the calling
 * activity with request code 100; its answer arrives in that activity's onActivityResult
 * (result code 1004, extra "extra_result_items"). The cancel button cancels the dialog, so an
 * OnCancelListener hears it.
 */
public class ImagePickerDialog extends Dialog {

    public static final int REQUEST_CODE = 100;

    public ImagePickerDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);

        TextView pickView = createItem(context, "从相册选择");
        pickView.setOnClickListener(v -> {
            dismiss();
            Activity activity = (Activity) context;
            activity.startActivityForResult(new Intent(activity, ImagePickerActivity.class), REQUEST_CODE);
        });
        layout.addView(pickView);

        TextView cancelView = createItem(context, "取消");
        cancelView.setOnClickListener(v -> cancel());
        layout.addView(cancelView);

        setContentView(layout);
    }

    private TextView createItem(Context context, String text) {
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, context.getResources().getDisplayMetrics());
        TextView item = new TextView(context);
        item.setText(text);
        item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        item.setGravity(Gravity.CENTER);
        item.setPadding(padding, padding, padding, padding);
        return item;
    }
}
