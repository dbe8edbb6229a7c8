/*
 * A circular-menu entry view that inflates its own layout of a background container, a label and
 * an icon, fills them from XML attributes, and switches between a default look and a pressed look.
 * Callers set the look with setDefaultState and setPressedState. Angle and position are only
 * stored here for the owning menu to read and write.
 */
package com.brivilio.swwy.widget.circlemenu;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivilio.swwy.AppResources;
import com.brivilio.swwy.R;

public class CircleItem extends FrameLayout {
    private float angle = 0.0f;
    private int position = 0;
    private String name;
    private Drawable defaultIcon;
    private Drawable pressedIcon;
    private RelativeLayout itemLayout;
    private TextView nameText;
    private ImageView iconView;

    public float getAngle() {
        return angle;
    }

    public void setAngle(float angle) {
        this.angle = angle;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public CircleItem(Context context) {
        this(context, null);
    }

    public CircleItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleItem(Context ctx, AttributeSet attrs, int defStyle) {
        super(ctx, attrs, defStyle);
        // The styled attributes are read by index: 0 is the label text, 1 says whether to start
        // pressed, 2 is the default icon and 3 is the pressed icon. The array is recycled at the
        // end, so every read must come before that.
        TypedArray a = getContext().obtainStyledAttributes(attrs, AppResources.Styleable.CircleMenuItem);

        LayoutInflater inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing true attaches the inflated layout to this item as a child, which is why the
        // findViewById calls below can find its views; they must run after this line.
        inflater.inflate(R.layout.view_circle_menu_item, this, true);
        itemLayout = (RelativeLayout) findViewById(R.id.layout);
        nameText = (TextView) findViewById(R.id.name_tv);
        iconView = (ImageView) findViewById(R.id.icon_im);

        name = a.getText(0) != null ? a.getText(0).toString() : null;
        nameText.setText(name);

        defaultIcon = a.getDrawable(2);
        pressedIcon = a.getDrawable(3);
        setIconDrawable(defaultIcon);
        // Pressed is applied only when index 1 is true. Otherwise no state method runs, and the
        // layout keeps its own background and text color.
        if (a.getBoolean(1, false)) {
            setPressedState();
        }
        a.recycle();
    }

    public void setDefaultState() {
        itemLayout.setBackgroundResource(R.drawable.circle_menu_item_default);
        nameText.setTextColor(getContext().getResources().getColor(R.color.text_black));
        setIconDrawable(defaultIcon);
    }

    public void setPressedState() {
        itemLayout.setBackgroundResource(R.drawable.circle_menu_item_press);
        nameText.setTextColor(getContext().getResources().getColor(R.color.white));
        setIconDrawable(pressedIcon);
    }

    /**
     * A null drawable is ignored, so an item with no pressed icon keeps showing its default icon
     * when pressed.
     */
    private void setIconDrawable(Drawable drawable) {
        if (drawable != null) {
            iconView.setImageDrawable(drawable);
        }
    }

}
