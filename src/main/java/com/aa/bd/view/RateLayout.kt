/*
 * A rating control made of five star check boxes. Construction inflates the star layout, looks up
 * the boxes and puts a click handler on each of five tap areas. A tap calls updateStars, which
 * checks or clears every box by comparing its content-description number with a position, and then
 * calls onStarSelected with the star number. starValue reads the rating back from the boxes and
 * writes it through the same updateStars path.
 */
package com.aa.bd.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import voicerecorder.audiorecorder.voice.R

class RateLayout @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet
) : LinearLayout(context, attr) {

    private val mContext: Context = context

    private lateinit var cbRate1: CheckBox
    private lateinit var cbRate2: CheckBox
    private lateinit var cbRate3: CheckBox
    private lateinit var cbRate4: CheckBox
    private lateinit var cbRate5: CheckBox

    interface ClickListener {
        fun onClick()
    }

    fun onStarSelected(star: Int) {
    }

    /**
     * The getter scans from the fifth box down and returns at the first checked one, so the
     * highest checked box wins; with none checked it returns 0.
     */
    var starValue: Int
        get() {
            if (cbRate5.isChecked) return 5
            if (cbRate4.isChecked) return 4
            if (cbRate3.isChecked) return 3
            if (cbRate2.isChecked) return 2
            if (cbRate1.isChecked) return 1
            return defaultValue
        }
        set(count) {
            // Values outside 0..5 are ignored
            if (!(count in 0..5)) return
            // The count shifts down by one to a position, so 3 becomes 2 and 0 becomes -1, which
            // clears every box numbered 0 or more.
            updateStars(count - 1)
        }

    init {
        // Inserted at index 0, which is defaultValue, so it sits ahead of any other children.
        addView(View.inflate(context, R.layout.view_layout_rate, null), defaultValue)

        gravity = 17

        // Listeners run only after init finishes, so the lateinit boxes assigned below are set
        // before any click can reach updateStars.
        findViewById<View>(R.id.view1).setOnClickListener {
            updateStars(0)
            onStarSelected(1)
        }

        cbRate1 = findViewById(R.id.cb_rate1)
        cbRate2 = findViewById(R.id.cb_rate2)
        cbRate3 = findViewById(R.id.cb_rate3)
        cbRate4 = findViewById(R.id.cb_rate4)
        cbRate5 = findViewById(R.id.cb_rate5)

        findViewById<View>(R.id.view2).setOnClickListener {
            updateStars(1)
            onStarSelected(2)
        }
        findViewById<View>(R.id.view3).setOnClickListener {
            updateStars(2)
            onStarSelected(3)
        }
        findViewById<View>(R.id.view4).setOnClickListener {
            updateStars(3)
            onStarSelected(4)
        }
        findViewById<View>(R.id.view5).setOnClickListener {
            updateStars(4)
            onStarSelected(5)
        }
    }

    fun updateStars(position: Int) {
        cbRate1.setStarChecked(position)
        cbRate2.setStarChecked(position)
        cbRate3.setStarChecked(position)
        cbRate4.setStarChecked(position)
        cbRate5.setStarChecked(position)
    }

    fun setClickListener(listener: ClickListener) {
    }

    companion object {
        const val defaultValue = 0

        // Each box's content description holds its star number
        fun CheckBox.setStarChecked(position: Int, ) {
            // The description must parse as an integer or toInt throws NumberFormatException; with
            // position 2, boxes numbered up to 2 are checked and all others cleared.
            isChecked = contentDescription.toString().toInt() <= position
        }
    }

}
