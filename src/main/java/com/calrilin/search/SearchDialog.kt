/*
 * Shows a bottom-anchored dialog where the user picks one of up to three search categories and
 * reports that pick to a listener. The constructor flags decide which rows and dividers appear,
 * and selectedString decides which row's indicator image starts visible. onCreate binds every view
 * first, then setIdsAndListener fills labels, visibility and click handlers. A row tap marks that
 * row, stores its key, calls onItemSelection with "course", "video" or "medipedia", stops further
 * row taps and dismisses after 200 ms.
 */
package com.calrilin.search

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.calrilin.R
import com.calrilin.application.DAPApplication
import com.calrilin.utils.AppUtils

/**
 * selectedString is matched by substring when the dialog opens and is overwritten with the chosen
 * key on each row tap; the three show flags hide whole rows and are not rechecked after creation.
 */
class SearchDialog(
    val cxt: Context,
    var selectedString: String,
    val searchSelectionListener: SearchSelectionListener,
    val showCourses: Boolean,
    val showOtherResources: Boolean,
    val showMediPediaCourses: Boolean
) :
    Dialog(cxt, R.style.DialogThemeFromBottom) {
    /**
     * Sits between the courses and resources rows; divider1 sits between the resources and
     * MediPedia rows.
     */
    lateinit var divider: View
    lateinit var divider1: View
    lateinit var ivCourses: ImageView
    lateinit var tvCourses: TextView
    lateinit var ivResources: ImageView
    lateinit var tvResources: TextView
    lateinit var ivMediPedia: ImageView
    lateinit var tvMediPedia: TextView
    lateinit var tvCancel: TextView
    lateinit var rlCourses: RelativeLayout
    lateinit var rlOtheResources: RelativeLayout
    lateinit var rlMediPedia: RelativeLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.search_course_resource_dialog)
        // window!! throws if the dialog has no window; the catch only prints it, and the dialog
        // still shows with its theme's default window layout.
        try {
            window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            window!!.setGravity(Gravity.BOTTOM)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // These lookups must follow setContentView and precede setIdsAndListener, since every
        // lateinit view read before assignment throws UninitializedPropertyAccessException.
        ivCourses = findViewById<ImageView>(R.id.ivCourses)
        tvCourses = findViewById<TextView>(R.id.tvCourses)
        ivResources = findViewById<ImageView>(R.id.ivResources)
        tvResources = findViewById<TextView>(R.id.tvResources)
        ivMediPedia = findViewById<ImageView>(R.id.ivMediPedia)
        tvMediPedia = findViewById<TextView>(R.id.tvMediPedia)
        tvCancel = findViewById<TextView>(R.id.tvCancel)
        rlCourses = findViewById<RelativeLayout>(R.id.rlCourses)
        rlOtheResources = findViewById<RelativeLayout>(R.id.rlOtheResources)
        rlMediPedia = findViewById<RelativeLayout>(R.id.rlMediPedia)
        divider = findViewById<View>(R.id.divider)
        divider1 = findViewById<View>(R.id.divider1)
        setIdsAndListener(showCourses, showOtherResources, showMediPediaCourses)
        // contains(..., false) is case-sensitive and "course" is tested first, so "course_video"
        // marks courses, "videos" marks resources, and "Video" falls through to MediPedia.
        if (selectedString.contains("course", false)) {
            ivCourses.visibility = View.VISIBLE
            ivResources.visibility = View.GONE
            ivMediPedia.visibility = View.GONE
        } else if (selectedString.contains("video", false)) {
            ivCourses.visibility = View.GONE
            ivResources.visibility = View.VISIBLE
            ivMediPedia.visibility = View.GONE
        } else {
            ivCourses.visibility = View.GONE
            ivResources.visibility = View.GONE
            ivMediPedia.visibility = View.VISIBLE
        }
    }

    /**
     * Runs after a row tap so the rows stop accepting clicks and focus during the 200 ms before
     * dismissal, keeping onItemSelection from firing twice; tvCancel is left active.
     */
    private fun disableViewsClick() {
        tvCourses.isClickable = false
        tvResources.isClickable = false
        tvMediPedia.isClickable = false
        tvCourses.isFocusable = false
        tvResources.isFocusable = false
        tvMediPedia.isFocusable = false
    }

    private fun setIdsAndListener(showCourses: Boolean, showOtherResources: Boolean, showMediPediaCourses: Boolean) {
        tvCancel.setOnClickListener {
            dismiss()
        }
        // Each label and its contentDescription use the same key and fallback string resource, so
        // screen readers announce the text that is displayed.
        tvCourses.text = AppUtils.getStringResource(DAPApplication.getStringByKey("courses"), cxt.getString(R.string.course_label))
        tvResources.text = AppUtils.getStringResource(DAPApplication.getStringByKey("other_resources"), cxt.getString(R.string.resource_label))
        tvMediPedia.text = AppUtils.getStringResource(DAPApplication.getStringByKey("medipedia"), cxt.getString(R.string.medipedia_label))
        tvCancel.text = AppUtils.getStringResource(DAPApplication.getStringByKey("cancel"), cxt.getString(R.string.cancel))
        tvCourses.contentDescription = AppUtils.getStringResource(DAPApplication.getStringByKey("courses"), cxt.getString(R.string.course_label))
        tvResources.contentDescription = AppUtils.getStringResource(DAPApplication.getStringByKey("other_resources"), cxt.getString(R.string.resource_label))
        tvMediPedia.contentDescription = AppUtils.getStringResource(DAPApplication.getStringByKey("medipedia"), cxt.getString(R.string.medipedia_label))
        tvCancel.contentDescription = AppUtils.getStringResource(DAPApplication.getStringByKey("cancel"), cxt.getString(R.string.cancel))

        // A hidden row uses GONE rather than INVISIBLE, so it takes no space and the dialog's
        // wrap_content height shrinks.
        if (showCourses) {
            rlCourses.visibility = View.VISIBLE
        } else {
            rlCourses.visibility = View.GONE
        }
        if (showOtherResources) {
            rlOtheResources.visibility = View.VISIBLE
        } else {
            rlOtheResources.visibility = View.GONE
        }
        if (showMediPediaCourses) {
            rlMediPedia.visibility = View.VISIBLE
        } else {
            rlMediPedia.visibility = View.GONE
        }
        // A divider shows only when both rows it separates are shown; with courses and MediPedia
        // shown but resources hidden, both dividers are gone.
        if (showCourses && showOtherResources) {
            divider.visibility = View.VISIBLE
        } else {
            divider.visibility = View.GONE
        }
        if (showOtherResources && showMediPediaCourses) {
            divider1.visibility = View.VISIBLE
        } else {
            divider1.visibility = View.GONE
        }

        // Every row handler repeats the same steps: show only its own indicator, store its key,
        // notify the listener, then block clicks before the delayed dismiss.
        tvCourses.setOnClickListener {
            ivCourses.visibility = View.VISIBLE
            ivResources.visibility = View.GONE
            ivMediPedia.visibility = View.GONE
            selectedString = "course"
            searchSelectionListener.onItemSelection("course")
            disableViewsClick()
            // Handler() binds to the calling thread's looper, the main thread for a click, so
            // dismiss runs there 200 ms later while the updated indicator stays on screen.
            Handler().postDelayed({ dismiss() }, 200)
        }
        tvResources.setOnClickListener {
            ivCourses.visibility = View.GONE
            ivMediPedia.visibility = View.GONE
            ivResources.visibility = View.VISIBLE
            selectedString = "video"
            searchSelectionListener.onItemSelection("video")
            disableViewsClick()
            Handler().postDelayed({ dismiss() }, 200)
        }
        tvMediPedia.setOnClickListener {
            ivMediPedia.visibility = View.VISIBLE
            ivResources.visibility = View.GONE
            ivCourses.visibility = View.GONE
            selectedString = "medipedia"
            searchSelectionListener.onItemSelection("medipedia")
            disableViewsClick()
            Handler().postDelayed({ dismiss() }, 200)
        }
    }
}
