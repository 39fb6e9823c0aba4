// Stand-in for the Umeng share SDK's platforms (com.umeng.socialize.bean.SHARE_MEDIA): WeChat chats
// and WeChat moments.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN,
    WEIXIN_CIRCLE
}
