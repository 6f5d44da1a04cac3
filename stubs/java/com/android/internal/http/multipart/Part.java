// Stand-in for Android's internal http multipart Part (absent from the SDK jar): only the type ApiBase names.
package com.android.internal.http.multipart;

public abstract class Part {
}
