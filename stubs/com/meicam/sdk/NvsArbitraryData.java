// Stand-in for the Meicam video SDK's NvsArbitraryData: the base of the SDK's plain data holders.
package com.meicam.sdk;

public class NvsArbitraryData {
}
