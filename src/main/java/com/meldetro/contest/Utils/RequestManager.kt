/*
 * Keeps one Volley request queue for the whole process. getInstance creates the manager once under
 * a lock, and the queue is built from the application context on first use. Requests added with a
 * tag can later be cancelled as a group through Volley.
 */
package com.meldetro.contest.Utils

import android.content.Context

import com.android.volley.toolbox.Volley
import com.android.volley.Request
import com.android.volley.RequestQueue

class RequestManager private constructor(private val context: Context) {

    private var mRequestQueue: RequestQueue? = null

    val requestQueue: RequestQueue?
        get() {
            if (mRequestQueue == null) {
                mRequestQueue = Volley.newRequestQueue(context.applicationContext)
            }
            return mRequestQueue
        }

    init {
        mRequestQueue = requestQueue
    }

    fun <T> addToRequestQueue(req: Request<T>) {
        requestQueue?.add(req)
    }

    fun <T> addToRequestQueue(req: Request<T>, tag: String) {
        req.setTag(tag)
        requestQueue?.add(req)
    }

    companion object {

        /**
         * This tag is shared by requests that save challenges; TAG gives the same value under a
         * second name.
         */
        val queueTag = "save_challenge_requests"
        val TAG = queueTag
        private var instance: RequestManager? = null
        /**
         * Synchronized so concurrent first calls cannot create two managers; the context from the
         * first call is the one kept.
         */
        @Synchronized
        fun getInstance(context: Context): RequestManager {
            if (instance == null) {
                instance = RequestManager(context)
            }
            return instance!!
        }
    }
}
