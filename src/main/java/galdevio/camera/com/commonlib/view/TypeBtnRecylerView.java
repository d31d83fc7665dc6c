/*
 * Lays out a horizontal row with a plain button at its start and a RecyclerView filling the rest.
 * Callers get both children through the getters and set the button's text, its click handling and
 * the list's adapter themselves.
 */
package galdevio.camera.com.commonlib.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.LinearLayout;

/**
 * A filter list with a button in front of it that switches the list's type (its blend mode).
 */
public class TypeBtnRecylerView extends LinearLayout {
    private final Button typeButton;
    private final RecyclerView recyclerView;

    public TypeBtnRecylerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        typeButton = new Button(context);
        addView(typeButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        recyclerView = new RecyclerView(context);
        // A width of 0 with weight 1 gives the list all the width that the wrap-content button
        // leaves.
        addView(recyclerView, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
    }

    public Button getTypeButton() {
        return typeButton;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }
}
