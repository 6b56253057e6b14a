package com.telnevio.smartv3.model

/**
 * A course of the selected-courses list; onSaveTime is when the app cached the list.
 */
data class CourseList(
    var onSaveTime: Long = 0,
) : JsonFieldContainer()
