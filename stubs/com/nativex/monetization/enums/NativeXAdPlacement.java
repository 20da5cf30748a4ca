// Stand-in for the NativeX SDK, which no registry here serves.
package com.nativex.monetization.enums;

public enum NativeXAdPlacement { Main_Menu_Screen }
