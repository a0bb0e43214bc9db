/*
 * Draws centred, wrapped text with a colour band that sweeps from left to right over and over. The
 * constructor reads the text, size and two colours from styled attributes and starts an endlessly
 * repeating ValueAnimator. Each animation frame builds a new LinearGradient from the animated
 * offset and asks for a redraw, and onDraw applies that shader to the paint. onMeasure caches the
 * size that onDraw uses for wrapping and centring. resetGradient stops the sweep and fills the
 * text with the end colour, and startAnimation resumes it.
 */
package com.vallelia.dongha_ls.modules.sport.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import com.vallelia.dongha_ls.R;
import com.nineoldandroids.animation.ValueAnimator;

public class GradientView extends View {
  /**
   * startColor fills the text outside the moving band, and endColor is both the band colour and
   * the paint's base colour.
   */
  int startColor, endColor;
  private ValueAnimator animator;
  private String text;
  private int textSize;
  private TextPaint textPaint;
  private int viewWidth;
  private int viewHeight;
  private Shader shader;
  private float textAscent;
  private float offsetX = 0;

  public GradientView(Context context) {
    this(context, null);
    // If no text attribute was read, the text falls back to empty so StaticLayout never gets null.
    if (text == null) {
      text = "";
    }
  }

  public GradientView(Context context, AttributeSet attrs) {
    super(context, attrs);
    TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.GradientView);
    // The indices into R.styleable.GradientView are raw numbers, so each must match its
    // attribute's position in that styleable. The default text size is 40 px.
    text = ta.getString(1);
    textSize = (int) ta.getDimension(3, 40);
    startColor = ta.getColor(2, Color.GRAY);
    endColor = ta.getColor(0, Color.WHITE);
    ta.recycle();

    // The offset runs from 90 to 600 px over 1.8 s, repeats without end, and starts already in the
    // constructor.
    animator = ValueAnimator.ofFloat(90, 600);  // 动画是从左到右进行的，所以x坐标的位移量是从第一个点的左侧开始到最后一点的右侧
    animator.setDuration(1800);
    animator.addUpdateListener(animatorListener);
    animator.setRepeatCount(ValueAnimator.INFINITE);
    animator.start();

    textPaint = new TextPaint();
    textPaint.setAntiAlias(true);
    textPaint.setColor(endColor);
    textPaint.setTextSize(textSize);

    textPaint.setTextAlign(Paint.Align.CENTER);
    textAscent = textPaint.ascent();
    setFocusable(true);
  }

  @Override
  protected void onDraw(Canvas canvas) {
    textPaint.setShader(shader);
    canvas.save();
    // A new StaticLayout is built on every frame, wrapping at the view width minus the sw_dp_55
    // dimension. The translate moves the origin to the horizontal centre and centres the layout
    // vertically: for a view 400 px tall and a layout 100 px tall, y is 150.
    StaticLayout layout = new StaticLayout(text, textPaint, viewWidth - getResources().getDimensionPixelOffset(R.dimen.sw_dp_55), Layout.Alignment.ALIGN_NORMAL, 1, 0, true);
    canvas.translate(viewWidth / 2, viewHeight / 2 - layout.getHeight() / 2);
    layout.draw(canvas);
    canvas.restore();
  }

  private ValueAnimator.AnimatorUpdateListener animatorListener = new ValueAnimator.AnimatorUpdateListener() {
    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
      offsetX = Float.parseFloat(animation.getAnimatedValue().toString());  // ValueAnimator.ofFloat对应着getAnimatedValue的返回值
      // The gradient spans the 300 px that end at offsetX, with eight evenly spaced colours, so
      // endColor lies between 3/7 and 4/7 of that span. For example, an offsetX of 400 gives a
      // gradient from x 100 to 400, with the highlight at about 229 to 271 and startColor outside
      // because of CLAMP.
      shader = new LinearGradient(offsetX - 300, 100, offsetX, 100,
          new int[]{startColor, startColor, startColor, endColor, endColor, startColor, startColor, startColor},
          null, Shader.TileMode.CLAMP);
      // Requests a redraw so onDraw picks up the new shader.
      postInvalidate();
    }
  };

  public void resetGradient() {
    // Cancelling first keeps a later frame from overwriting the flat shader; two endColor stops
    // colour the text evenly.
    animator.cancel();
    shader = new LinearGradient(0, 100, offsetX, 100,
        new int[]{endColor, endColor},
        null, Shader.TileMode.CLAMP);

    invalidate();
  }

  public void startAnimation() {
    // The guard avoids restarting a sweep that is already running.
    if (!animator.isRunning()) {
      animator.start();
    }
  }

  /**
   * 获取控件的宽和高
   */
  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    // These are the spec sizes, not the measured ones, so with AT_MOST they are upper bounds.
    viewWidth = MeasureSpec.getSize(widthMeasureSpec);
    viewHeight = MeasureSpec.getSize(heightMeasureSpec);
  }
}
