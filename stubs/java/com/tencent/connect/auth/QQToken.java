// Stand-in for the QQ open SDK's QQToken (com.tencent.connect.auth): the QQ session handed to
// UserInfo; nothing here reads it.
package com.tencent.connect.auth;

public class QQToken {
}
