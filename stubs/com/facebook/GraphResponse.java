/* Stand-in for the Facebook SDK's Graph response (see AccessToken). */
package com.facebook;

public final class GraphResponse {
}
