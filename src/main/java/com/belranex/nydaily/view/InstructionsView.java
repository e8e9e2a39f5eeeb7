/*
 * A custom view that draws a gray label and an icon at a horizontal position given as a percentage
 * of the view width. setProgress stores the percentage and the label, then invalidates so that
 * onDraw repaints. The label is centered on that position but clamped inside the left and right
 * edges. The icon is centered on the same position without clamping and sits on the bottom edge.
 */
package com.belranex.nydaily.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.belranex.nydaily.R;
import com.belranex.nydaily.tools.DisplayUtil;

public class InstructionsView extends View {
    /**
     * Percentage of the width from 0 to 100; nothing here limits the range.
     */
    private int dregree=0;


    private Paint mPaint;
    private Context context;

    private String message="";
    private Bitmap bit;

    private int h;
    private int w;

    public InstructionsView(Context context) {
        super(context);
        this.context=context;
        initPaint();
    }

    public InstructionsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
        initPaint();
    }

    public InstructionsView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context=context;
        initPaint();
    }

    public void setProgress(int progress,String message){
        dregree=progress;
        this.message=message;
        invalidate();
    }
    private void initPaint(){
        mPaint = new Paint();
        mPaint.setAntiAlias(true);//设置抗锯齿
        mPaint.setTextSize(DisplayUtil.dp2px(context,14));
        mPaint.setColor(Color.GRAY);
        bit = BitmapFactory.decodeResource(getResources(),
                R.drawable.dengji_icon01);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mPaint.measureText(message);

        // Example: width 1000, dregree 50 and text width 200 give center 500, so 400 ≥ 0 and 600 ≤
        // 1000, and the text starts at 400.
        if(getWidth()/100.0*dregree-mPaint.measureText(message)/2.0<0) {
            // The baseline is 14dp, equal to the text size, so the label sits at the top.
            canvas.drawText(message, 0, DisplayUtil.dp2px(context, 14), mPaint);
        }else if((getWidth()/100.0*dregree)+mPaint.measureText(message)/2.0>getWidth()){
            canvas.drawText(message,new Double(getWidth()-mPaint.measureText(message)).intValue(),DisplayUtil.dp2px(context, 14), mPaint);
        }else{
            canvas.drawText(message,new Double(getWidth()/100.0*dregree-mPaint.measureText(message)/2.0).intValue(),DisplayUtil.dp2px(context, 14), mPaint);
        }
        // Because the icon is centered on the position without clamping, half of it falls outside
        // the view at 0 or 100.
        canvas.drawBitmap(bit, new Double(getWidth()/100.0*dregree-bit.getWidth()/2.0).intValue(), getHeight()-bit.getHeight(), mPaint);

    }
}
