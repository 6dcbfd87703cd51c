package com.meldetro.contest.Utils

import android.content.Context

import c.b.b.a.m
import c.b.b.q
import c.b.b.s

/**
 * Holds one request queue for the whole process; the queue is built from the application context.
 */
class RequestManager private constructor(private val context: Context) {

    private var mRequestQueue: s? = null

    val requestQueue: s?
        get() {
            if (mRequestQueue == null) {
                mRequestQueue = m.a(context.applicationContext)
            }
            return mRequestQueue
        }

    init {
        mRequestQueue = requestQueue
    }

    fun <T> addToRequestQueue(req: q<T>) {
        requestQueue?.a(req)
    }

    fun <T> addToRequestQueue(req: q<T>, tag: String) {
        req.b(tag)
        requestQueue?.a(req)
    }

    companion object {

        val queueTag = "save_challenge_requests"
        private var instance: RequestManager? = null
        /**
         * Synchronized so concurrent first calls share one instance; context arguments after the
         * first are ignored.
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
