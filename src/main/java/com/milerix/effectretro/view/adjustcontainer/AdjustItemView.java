/*
 * Row that combines a title, a subtitle and a NormalTwoLineSeekBar, inflated from
 * view_adjust_item. All three are public fields for callers to wire up. XML attributes set the two
 * texts, and for each text a resource id takes priority over a literal string.
 */
package com.milerix.effectretro.view.adjustcontainer;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.milerix.effectretro.R;
import com.milerix.effectretro.view.NormalTwoLineSeekBar;


/**
 * 单条调节 seekbar
 */
public class AdjustItemView extends ConstraintLayout {

    public TextView titleView;
    public TextView subtitleView;
    public NormalTwoLineSeekBar seekbar;

    public AdjustItemView(Context context) {
        super(context);
        // Without attributes, both texts stay as the layout defines them.
        initViews();
    }

    public AdjustItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
        // Attributes are applied after initViews, because the title and subtitle views must
        // already be found.
        applyAttributes(attrs);
    }

    private void applyAttributes(AttributeSet attrs) {
        TypedArray styledAttributes = getContext().obtainStyledAttributes(attrs, R.styleable.AdjustItemView);
        int titleRes = styledAttributes.getResourceId(R.styleable.AdjustItemView_aiv_titleRes, 0);
        String titleText = styledAttributes.getString(R.styleable.AdjustItemView_aiv_title);
        int subtitleRes = styledAttributes.getResourceId(R.styleable.AdjustItemView_aiv_subtitleRes, 0);
        String subtitleText = styledAttributes.getString(R.styleable.AdjustItemView_aiv_subtitle);

        styledAttributes.recycle();

        // The literal string is used only when no resource id is given, because an absent id reads
        // as 0.
        if (subtitleRes > 0) {
            subtitleView.setText(subtitleRes);
        } else if (subtitleText != null) {
            subtitleView.setText(subtitleText);
        }
        if (titleRes > 0) {
            titleView.setText(titleRes);
        } else if (titleText != null) {
            titleView.setText(titleText);
        }
    }

    /**
     * Protected and called from the constructors, so an override runs before the subclass's own
     * fields are initialised.
     */
    protected void initViews() {
        LayoutInflater inflater = (LayoutInflater)
                getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_adjust_item, this, true);
        titleView = (TextView) findViewById(R.id.adjusttextview);
        subtitleView = (TextView) findViewById(R.id.adjusttextview2);
        seekbar = (NormalTwoLineSeekBar) findViewById(R.id.adjustSeekBar);
    }
}
