// Stand-in for the Baidu location SDK: the client's options.
package com.baidu.location;

public class LocationClientOption {
}
