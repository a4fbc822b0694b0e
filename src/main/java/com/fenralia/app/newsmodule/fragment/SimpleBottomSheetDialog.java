/*
 * Builds a bottom sheet with one row per string in baoliao_item_menu. Tapping a row closes the
 * sheet and reports the row's index together with the object given at construction.
 */
package com.fenralia.app.newsmodule.fragment;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenralia.app.newsmodule.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * 条目菜单（屏蔽此人、屏蔽此文、举报）：选中后把序号和所存条目交给监听者
 */
public class SimpleBottomSheetDialog extends BottomSheetDialog {

    public interface ItemClickListener {
        void itemClicked(int position, Object savetag);
    }

    public SimpleBottomSheetDialog(Context context, final Object savetag, final ItemClickListener listener) {
        super(context);
        LinearLayout menu = new LinearLayout(context);
        menu.setOrientation(LinearLayout.VERTICAL);
        String[] items = context.getResources().getStringArray(R.array.baoliao_item_menu);
        for (int i = 0; i < items.length; i++) {
            TextView item = (TextView) getLayoutInflater().inflate(R.layout.simple_bottom_sheet_item, menu, false);
            item.setText(items[i]);
            // Copied to a final local because the lambda cannot capture the changing loop
            // variable.
            final int position = i;
            item.setOnClickListener(v -> {
                // Dismissed first, so the sheet closes even when no listener is set; index 0 is
                // the first string of the array.
                dismiss();
                if (listener != null) {
                    listener.itemClicked(position, savetag);
                }
            });
            menu.addView(item);
        }
        setContentView(menu);
    }
}
