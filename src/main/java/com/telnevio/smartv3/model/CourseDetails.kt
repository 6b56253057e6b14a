package com.telnevio.smartv3.model

/**
 * One course's details as the server sends them.
 */
class CourseDetails : JsonFieldContainer()
