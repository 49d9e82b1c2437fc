/*
 * Empty activity that a course row's tap opens with "course_id" and "is_purchase".
 */
package com.surpriseonlinelearningcentre.schoolmanagementsystem.Activity.Store

import android.app.Activity

class StoreDetailActivity : Activity()
