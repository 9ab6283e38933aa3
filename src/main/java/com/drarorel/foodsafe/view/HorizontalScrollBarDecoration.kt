/*
 * Draws a small centred scroll indicator over a RecyclerView after its items are drawn. A grey
 * rounded track sits at the bottom; when content can scroll, a teal thumb moves along it in
 * proportion to the scroll offset, otherwise the track is painted white.
 */
package com.drarorel.foodsafe.view

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import androidx.recyclerview.widget.RecyclerView

class HorizontalScrollBarDecoration : RecyclerView.ItemDecoration() {
    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)
        //滚动条宽度
        val width = 40f
        //滚动条高度
        val height = 13f
        //滚动条距离底部的距离
        val bottomMargin = 0f
        val left = (parent.width / 2 - width / 2)
        // The stroke is centred on y, so the bar spans 6.5 pixels above and below it.
        val y: Float = (parent.height - bottomMargin - height) + 5
        val right = left + width
        val paint = Paint()
        paint.isAntiAlias = true
        paint.color = Color.parseColor("#ffd2d2d2")
        paint.strokeCap = Paint.Cap.ROUND
        paint.strokeWidth = height

        //绘制滚动的背景色
        c.drawLine(left, y, right, y, paint)
        //RecyclerView自带的三个距离
        val computeHorizontalScrollExtent = parent.computeHorizontalScrollExtent()
        val computeHorizontalScrollRange = parent.computeHorizontalScrollRange()
        val computeHorizontalScrollOffset = parent.computeHorizontalScrollOffset()
        // Zero or negative when all content fits within the visible width.
        val distance = (computeHorizontalScrollRange - computeHorizontalScrollExtent).toFloat()
        if (distance > 0) {
            //滚动的距离
            val scrollMove = width - height
            // The 13-long thumb travels over 27 pixels: offset 50 of distance 100 gives 13.5,
            // drawing from left+13.5 to left+26.5.
            val value = (computeHorizontalScrollOffset / distance) * scrollMove
            paint.color = Color.parseColor("#00BECF")

            //绘制滚动距离
            c.drawLine(left + value, y, left + height + value, y, paint)
        } else {
            // The white line paints over the grey track drawn earlier.
            paint.color = Color.parseColor("#ffffff")
            c.drawLine(left, y, right, y, paint)
        }
    }
}
