/*
 * Empty activity that a course row's user icon opens with "store_id" and "store_amount".
 */
package com.surpriseonlinelearningcentre.schoolmanagementsystem.Activity.Store

import android.app.Activity

class StoreStudentListActivity : Activity()
