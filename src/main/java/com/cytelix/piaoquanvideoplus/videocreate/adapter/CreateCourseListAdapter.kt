package com.cytelix.piaoquanvideoplus.videocreate.adapter

/** The list of creation courses; the upload popup only holds a reference to one. */
class CreateCourseListAdapter
