package com.surpriseonlinelearningcentre.schoolmanagementsystem.Network.model.StoreList

/** One course of the store, as listed by StoreItemAdapter. */
class CourseDatum(
    var courseId: String? = null,
    var courseTitle: String? = null,
    var courseDescription: String? = null,
    var courseOfferPrice: String? = null,
    var coursePrice: String? = null,
    var courseThumbnail: String? = null,
    var mIs_subscribed: Boolean? = null
)
