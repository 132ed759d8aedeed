/*
 * Custom panel cell that inflates layout_panel_item into itself and binds a focus-mask view and an
 * icon view. The one- and two-argument constructors pass through to the three-argument one, which
 * binds both child views once inflation finishes. The two setters then change the mask's
 * visibility or the icon image.
 */
package com.privatro.sff.view.luckywiew;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.privatro.sff.R;

public class PanelItemView extends FrameLayout {

    private final View focusMask;
    private final ImageView iconView;

    public PanelItemView(@NonNull Context context) {
        this(context,null);
    }


    public void setFocus(boolean focus) {
        if (focusMask != null) {
            // Focused hides the mask and unfocused shows it. The null check covers a layout
            // inflated without the item_focus_mask id.
            focusMask.setVisibility(focus ? GONE : VISIBLE);
        }
    }



    public void setImageView(int source) {
        iconView.setImageResource(source);
    }

    public PanelItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PanelItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.layout_panel_item, this);
        focusMask = findViewById(R.id.item_focus_mask);
        iconView = findViewById(R.id.imageView);
    }
}
