package com.surpriseonlinelearningcentre.schoolmanagementsystem.Network.model.StoreContent

/** One content item or PDF of the store, as listed by StoreContentItemAdapter and StorePDFItemAdapter. */
class CourseContentDatum(
    var contentTitle: String? = null,
    var mThumbNail: String? = null,
    var contentFileType: String? = null,
    var contentFile: String? = null
)
