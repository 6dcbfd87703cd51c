/*
 * Volley request that sends form parameters from a map and delivers the response body as a String
 * to a single listener. With caching on, the response is stored for 24 days whatever the server
 * headers say, but it is marked for refresh at once; otherwise the server's cache headers decide.
 * Error responses that carry a body become a VolleyError whose message is that body text.
 */
package com.meldetro.contest.network

import com.android.volley.Cache
import com.android.volley.NetworkResponse
import com.android.volley.ParseError
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.VolleyError
import com.android.volley.toolbox.HttpHeaderParser
import com.meldetro.contest.Utils.BaseApplication
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset

class ParamStringRequest : Request<String> {
    /**
     * Set by both constructors except the first one when withParams is false; reading it
     * unassigned throws UninitializedPropertyAccessException.
     */
    lateinit var mParams: Map<String, String>
    private val listener: Response.Listener<String>
    private var useCache: Boolean = false

    /**
     * Leaves caching off and stores params only when withParams is true.
     */
    constructor(method: Int, params: Map<String, String>, withParams: Boolean, app: BaseApplication, url: String, listener: Response.Listener<String>, errorListener: Response.ErrorListener) : super(method, url, errorListener) {
           if(withParams){
        this.mParams = params
           }
        this.listener = listener
    }

    /**
     * Always stores params and takes the caching choice from useCache.
     */
    constructor(method: Int, params: Map<String, String>, withParams: Boolean,useCache:Boolean, app: BaseApplication, url: String, listener: Response.Listener<String>, errorListener: Response.ErrorListener) : super(method, url, errorListener) {
        this.useCache=useCache
        this.mParams = params
        this.listener = listener
    }
    /**
     * The replacement error carries only the UTF-8 decoded body as its message, so the status code
     * and headers in networkResponse are dropped; with no response or no body the original error
     * is returned.
     */
    override fun parseNetworkError(ve: VolleyError): VolleyError {
        var volleyError = ve
        // Use the body of the error response as the error message
        if (volleyError.networkResponse != null) {
            if (volleyError.networkResponse.data != null) {
                volleyError = VolleyError(String(volleyError.networkResponse.data, Charsets.UTF_8))
            }
        }
        return volleyError
    }

    override fun deliverResponse(response: String) {
        listener.onResponse(response)
    }

    /**
     * Volley encodes this map into the request body for methods that send one.
     */
    override fun getParams(): Map<String, String> {
        return mParams
    }

    override fun parseNetworkResponse(response: NetworkResponse): Response<String> {
        return if (useCache) {
            try {
                var cacheEntry = HttpHeaderParser.parseCacheHeaders(response)
                if (cacheEntry == null) {
                    cacheEntry = Cache.Entry()
                }
                // 2073600000 ms divided by 86400000 ms per day gives 24 days.
                val cacheExpired = 2073600000L // in 24 days this cache entry expires completely
                val now = System.currentTimeMillis()
                cacheEntry.data = response.data
                // A softTtl of now makes Volley deliver the cached body on the next hit and
                // refresh it from the network as well, until ttl passes and the entry is no longer
                // used.
                cacheEntry.softTtl = now // soft TTL is now, so the entry is refreshed on the next hit
                cacheEntry.ttl = now + cacheExpired
                var headerValue: String? = response.headers?.get("Date")
                if (headerValue != null) {
                    cacheEntry.serverDate = HttpHeaderParser.parseDateAsEpoch(headerValue)
                }
                headerValue = response.headers?.get("Last-Modified")
                if (headerValue != null) {
                    cacheEntry.lastModified = HttpHeaderParser.parseDateAsEpoch(headerValue)
                }
                cacheEntry.responseHeaders = response.headers

                // Get a properly encoded response string from network
                val parsed = String(response.data ?: ByteArray(0), Charset.forName(HttpHeaderParser.parseCharset(response.headers)))
                // A null body becomes an empty string; the charset comes from the Content-Type
                // header, or Volley's default when none is given.
                Response.success(parsed, cacheEntry)
            } catch (e: UnsupportedEncodingException) {
                Response.error(ParseError(e))
            }
        } else {
            try {
                // Without the cache flag, the entry built from the server's headers is used, and
                // when that entry is null nothing is cached.
                Response.success(String(response.data, Charset.forName(HttpHeaderParser.parseCharset(response.headers))), HttpHeaderParser.parseCacheHeaders(response))
            } catch (e: UnsupportedEncodingException) {
                return Response.error(ParseError(e))
            }

        }
    }

    companion object {
        private val REQUEST_TAG = "RamadanRequest"
    }
}
