/*
 * Builds the bar's children in code from three styled attributes. The back, title and right views
 * are each added with RelativeLayout rules. The title and the two right-hand views are kept in
 * fields, so setters can change them after inflation.
 */
package com.zaltabex.libbasecoreui.widget;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaltabex.libbasecoreui.R;
import com.zaltabex.libbasecoreui.listener.OnBaseClick;

/**
 * Title bar: a back icon that finishes its Activity, a centred title, and an optional right icon
 * and right text (attributes barTitle, rightIcon, rightText).
 */
public class MyActionBar extends RelativeLayout {
    /**
     * Kept so setTitle, getTitle and the right click setters can reach the views later.
     */
    private final TextView tvTitle;
    private final ImageView ivRight;
    private final TextView tvRight;

    public MyActionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Read from the XML attributes; the TypedArray is recycled after the last read at the end
        // of the constructor.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MyActionBar);
        // 12dp of padding, and icons four times that, i.e. 48dp; e.g. density 3 gives 36px and
        // 144px.
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        int iconSize = pad * 4;

        ImageView ivBack = new ImageView(context);
        ivBack.setImageResource(R.mipmap.ic_home_back);
        ivBack.setContentDescription(context.getString(R.string.home_back));
        ivBack.setPadding(pad, pad, pad, pad);
        ivBack.setOnClickListener(v -> {
            Context c = getContext();
            // Unwraps ContextWrapper layers until an Activity turns up; if none is found, the
            // click does nothing.
            while (!(c instanceof Activity) && c instanceof ContextWrapper) {
                c = ((ContextWrapper) c).getBaseContext();
            }
            if (c instanceof Activity) {
                ((Activity) c).finish();
            }
        });
        addView(ivBack, params(ALIGN_PARENT_START, iconSize));

        tvTitle = new TextView(context);
        tvTitle.setTextSize(18);
        tvTitle.setTextColor(Color.parseColor("#333333"));
        // With no barTitle attribute this is null, which leaves the title empty until setTitle.
        tvTitle.setText(a.getString(R.styleable.MyActionBar_barTitle));
        addView(tvTitle, params(CENTER_IN_PARENT, LayoutParams.WRAP_CONTENT));

        Drawable icon = a.getDrawable(R.styleable.MyActionBar_rightIcon);
        ivRight = new ImageView(context);
        ivRight.setImageDrawable(icon);
        ivRight.setPadding(pad, pad, pad, pad);
        // The right icon is shown only when the rightIcon attribute gave a drawable.
        ivRight.setVisibility(icon == null ? GONE : VISIBLE);
        addView(ivRight, params(ALIGN_PARENT_END, iconSize));

        String rightText = a.getString(R.styleable.MyActionBar_rightText);
        tvRight = new TextView(context);
        tvRight.setText(rightText);
        tvRight.setTextSize(15);
        tvRight.setTextColor(Color.parseColor("#FF5C8D"));
        tvRight.setGravity(Gravity.CENTER);
        tvRight.setPadding(pad, 0, pad, 0);
        // The right text is shown only when the rightText attribute is set.
        tvRight.setVisibility(rightText == null ? GONE : VISIBLE);
        addView(tvRight, params(ALIGN_PARENT_END, LayoutParams.WRAP_CONTENT));
        a.recycle();
    }

    /**
     * The centred title wraps its height, and the other views fill the bar's height at the given
     * width.
     */
    private static LayoutParams params(int rule, int width) {
        LayoutParams lp = new LayoutParams(width, rule == CENTER_IN_PARENT ? LayoutParams.WRAP_CONTENT : LayoutParams.MATCH_PARENT);
        lp.addRule(rule);
        return lp;
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    public String getTitle() {
        return tvTitle.getText().toString();
    }

    /**
     * The callback receives the id of the clicked view.
     */
    public void setRightIconClick(OnBaseClick<Integer> click) {
        ivRight.setOnClickListener(v -> click.onClick(v.getId()));
    }

    public void setRightTextClick(OnBaseClick<Integer> click) {
        tvRight.setOnClickListener(v -> click.onClick(v.getId()));
    }
}
