/*
 * A PIN field that draws its own cells instead of text. onDraw paints a rounded background and an
 * inset rounded fill. Vertical dividers split the width into dotCount cells, and one dot is drawn
 * for each character entered. The view is not focusable, so input arrives through setText or
 * append calls from code. Each text change updates inputLength and redraws; when the length
 * reaches dotCount the listener gets the full string.
 */
package com.lorreZo.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;

import com.jalvodex.phone.lock.R;
import com.lorreZo.utils.DensityUtils;

public class BorderEditText extends AppCompatEditText {
    /**
     * The constructor reads these attributes by position, so reordering this array changes which
     * value each index returns.
     */
    public static final int[] BorderEditText = new int[]{
            R.attr.border_angle,
            R.attr.border_color,
            R.attr.border_width,
            R.attr.circle_color,
            R.attr.circle_radius,
            R.attr.interval_color,
            R.attr.interval_width,
            R.attr.item_color,
            R.attr.item_num
    };
    public Context context;
    public Paint backgroundPaint;
    public Paint borderPaint;
    public Paint linePaint;
    public Paint dotPaint;
    public float cornerRadius;
    public float borderWidth;
    /**
     * Number of cells drawn and the maximum input length; it must be positive because onDraw
     * divides the width by it.
     */
    public int dotCount;
    public float dotRadius;
    /**
     * Current text length, kept by onTextChanged; onDraw draws this many dots.
     */
    public int inputLength;


    /**
     * Optional; called when the input length equals dotCount.
     */
    public OnBorderEditTextListener mListener;

    public BorderEditText(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        TypedArray mTypedArray = this.context.obtainStyledAttributes(attrs, BorderEditText, 0, 0);
        if (mTypedArray != null) {
            // Indices refer to positions in the BorderEditText attribute array. Dimensions come back in
            // pixels; only the defaults are given in dp.
            int backgroundColor = mTypedArray.getColor(1,
                    context.getResources().getColor(R.color.colorAccent));
            cornerRadius = mTypedArray.getDimension(0, DensityUtils.dp2px(this.context, 5));
            borderWidth = mTypedArray.getDimension(2, DensityUtils.dp2px(this.context, 1));
            int borderColor = mTypedArray.getColor(7,
                    context.getResources().getColor(R.color.color_menu_lock));
            int intervalColor = mTypedArray.getColor(5,
                    context.getResources().getColor(R.color.colorAccent));
            float intervalWidth = mTypedArray.getDimension(6, DensityUtils.dp2px(this.context, 1));
            int dotColor = mTypedArray.getColor(3,
                    context.getResources().getColor(R.color.colorAccent));
            dotRadius = mTypedArray.getDimension(4, DensityUtils.dp2px(this.context, 5));
            // Six cells by default when item_num is not set.
            dotCount = mTypedArray.getInteger(8, 6);
            backgroundPaint.setColor(backgroundColor);
            backgroundPaint.setStyle(Paint.Style.FILL);

            borderPaint.setColor(borderColor);
            borderPaint.setStyle(Paint.Style.FILL);

            linePaint.setColor(intervalColor);
            linePaint.setStyle(Paint.Style.STROKE);
            linePaint.setStrokeWidth(intervalWidth);

            dotPaint.setColor(dotColor);
            dotPaint.setStyle(Paint.Style.FILL);
            mTypedArray.recycle();
        }
        // The length cap follows dotCount; initSetDot sets both again.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(dotCount)});
        // Restricts input to digits. Being non-focusable also keeps the soft keyboard from
        // opening.
        setInputType(InputType.TYPE_CLASS_NUMBER);
        // Removes the default EditText background so only the shapes drawn in onDraw show.
        setBackgroundDrawable(null);
        setFocusable(false);
    }

    public void clear() {
        // Goes through onTextChanged, so inputLength drops to 0 and the dots disappear.
        setText("");
    }

    /**
     * Sets a new cell count and length cap together and redraws. Text already longer than num is
     * not trimmed, because filters only apply to new input.
     */
    public void initSetDot(int num) {
        dotCount = num;
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(num)});
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        // super.onDraw is not called, so the typed characters themselves never appear. For
        // example, width 600 and dotCount 6 give dividers at x=100..500 and dot i centred at
        // 100*i+50.
        float width = getWidth();
        float height = getHeight();
        RectF background = new RectF(0, 0, width, height);
        canvas.drawRoundRect(background, cornerRadius, cornerRadius, backgroundPaint);

        RectF border = new RectF(borderWidth, borderWidth, width - borderWidth, height - borderWidth);
        canvas.drawRoundRect(border, cornerRadius, cornerRadius, borderPaint);

        // Integer division leaves any remainder to the last cell; width 605 with 6 cells gives
        // space 100, making the last cell 105 px wide.
        int space = getWidth() / dotCount;
        for (int i = 1; i < dotCount; i++) {
            canvas.drawLine(space * i, 0, space * i, getHeight(), linePaint);
        }

        for (int i = 0; i < inputLength; i++) {
            canvas.drawCircle((float) (space * i + (space * 0.5)), (float) (getHeight() * 0.5), dotRadius, dotPaint);
        }
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        inputLength = text.toString().length();
        invalidate();
        // Fires on each change that lands exactly on dotCount, such as typing the sixth of six
        // digits. Deleting or clearing never fires.
        if (mListener == null || inputLength != dotCount) {
            return;
        }
        mListener.OnBorderEditTextComplete(this, text.toString());
    }

    public void setListener(OnBorderEditTextListener listener) {
        mListener = listener;
    }

    public interface OnBorderEditTextListener {
        void OnBorderEditTextComplete(BorderEditText view, String pass);
    }

}
