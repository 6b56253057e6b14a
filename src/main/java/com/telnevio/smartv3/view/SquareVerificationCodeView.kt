/*
 * Shows a numeric code entry as six rounded grey boxes, each holding one digit, on top of a text
 * field whose own text and cursor are hidden. onSizeChanged lays out the boxes from the view's
 * height and width, and onDraw paints the boxes and the digits typed so far. A text watcher
 * redraws on every edit. When the sixth digit arrives, it hides the keyboard and passes the code
 * to onCodeCompleteListener. A tap or clearCode focuses the field and shows the keyboard a moment
 * later.
 */
package com.telnevio.smartv3.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.widget.AppCompatEditText

class SquareVerificationCodeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatEditText(context, attrs, defStyleAttr) {

    /**
     * This one count sets the length filter, the completion check and how many boxes onSizeChanged
     * lays out.
     */
    private val CODE_COUNT = 6  // 验证码数量
    private val BG_COLOR = Color.parseColor("#A7A7A7")  // 背景色
    private val TEXT_COLOR = Color.BLACK  // 文本色
    private val ROUND_RADIUS = 8f  // 圆角半径
    private val SPACE = 20f  // 方框间距
    private val TEXT_SIZE = 50f  // 文本大小

    private val bgPaint = Paint(Paint.ANTI_ALIAS_FLAG)  // 背景画笔
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG)  // 文本画笔
    private val codeRectList = mutableListOf<RectF>()  // 记录每个方框的位置
    var onCodeCompleteListener: ((code: String) -> Unit)? = null

    init {
        initPaint()
        initEditText()
        // 关键配置：开启焦点与触摸
        isFocusable = true
        isFocusableInTouchMode = true
    }

    private fun closeKeyboard() {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(windowToken, 0)
    }

    private fun initEditText() {
        // 隐藏光标和背景，设置文本颜色为透明
        isCursorVisible = false
        background = null
        // The field's own rendering becomes invisible, so the only visible digits are the ones
        // onDraw paints into the boxes.
        setTextColor(Color.TRANSPARENT)
        inputType = InputType.TYPE_CLASS_NUMBER  // 设置输入类型为数字
        // Input is capped at CODE_COUNT characters, so a longer paste is cut to six and the
        // completion check below can test for exactly CODE_COUNT.
        filters = arrayOf(InputFilter.LengthFilter(CODE_COUNT))  // 设置输入文本长度为6
        maxLines = 1  // 设置最大行数为1
        isClickable = true  // 使EditText可点击

        // 添加文本变化监听器
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}  // 文本变化前

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}  // 文本变化时

            override fun afterTextChanged(s: Editable?) {  // 文本变化后
                // The redraw comes before the length check, so the last digit is painted even when
                // the keyboard closes and the listener runs.
                invalidate()  // 重绘视图
                val result = s?.toString() ?: ""  // 获取最终的验证码
                if (result.length == CODE_COUNT) {  // 检查验证码长度是否为6
                    closeKeyboard()
                    onCodeCompleteListener?.invoke(result)  // 调用回调函数返回最终值
                }
            }
        })

    }



    private fun initPaint() {
        bgPaint.color = BG_COLOR
        bgPaint.style = Paint.Style.FILL
        textPaint.color = TEXT_COLOR
        textPaint.textSize = TEXT_SIZE
        textPaint.textAlign = Paint.Align.CENTER
    }

    private fun openKeyboard() {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // 延迟 100ms 后弹出键盘
        this.postDelayed({
            imm.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
        }, 100)
    }

    /**
     * Empties the field, which also redraws it through the watcher, then focuses it and shows the
     * keyboard for a fresh entry.
     */
    fun clearCode() {
        setText("")
        requestFocus()
        openKeyboard()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // codeRectList stays empty until the first onSizeChanged, so nothing is drawn before
        // layout.
        val code = text?.toString() ?: ""  // 获取输入内容

        // 绘制整体背景
        codeRectList.forEach { rect ->
            canvas.drawRoundRect(rect, ROUND_RADIUS, ROUND_RADIUS, bgPaint)
        }

        // 绘制内容
        codeRectList.forEachIndexed { index, rect ->
            val textHeight = (textPaint.descent() + textPaint.ascent()) / 2
            // ascent is negative, so this baseline puts the middle of the glyphs on the box
            // centre, e.g. ascent -46 and descent 12 give textHeight -17 and y = centerY + 17.
            val y = rect.centerY() - textHeight

            // 绘制文本
            if (index < code.length) {
                canvas.drawText(code[index].toString(), rect.centerX(), y, textPaint)
            }
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        codeRectList.clear()  // 清空方框位置记录

        // 计算每个方框的宽度和间距
        val totalWidth = CODE_COUNT * height + (CODE_COUNT - 1) * SPACE
        // Each box is a square whose side is the view height. For height 100 and width 720:
        // totalWidth = 6·100 + 5·20 = 700, startX = 10, and box i spans 10 + 120·i to 110 + 120·i.
        // A view narrower than totalWidth gives a negative startX, and the outer boxes run past
        // the edges.
        val startX = (width - totalWidth) / 2f  // 计算起始X坐标

        repeat(CODE_COUNT) { index ->
            val left = startX + index * (height + SPACE)
            val right = left + height
            val rect = RectF(left, 0f, right, height.toFloat())
            codeRectList.add(rect)  // 记录方框位置
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            // On release it focuses and shows the keyboard, and the event still goes to the
            // superclass for the field's normal handling.
            MotionEvent.ACTION_UP -> {
                // 获取焦点
                requestFocus()
                openKeyboard()
            }
        }
        return super.onTouchEvent(event)  // 调用父类的触摸事件处理
    }
}
