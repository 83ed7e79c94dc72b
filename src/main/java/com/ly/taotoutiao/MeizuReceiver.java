/*
 * Declares no members, so all push receiving behaviour comes from MeizuPushReceiver.
 */
package com.ly.taotoutiao;

import org.android.agoo.mezu.MeizuPushReceiver;

public class MeizuReceiver extends MeizuPushReceiver{
}
