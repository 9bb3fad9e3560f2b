/*
 * Remote user profile operations: uploading an icon file by path, which returns a string, and
 * updating profile fields. Both can fail with MobileClientException.
 */
package funu;

import com.talnero.net.rmframework.client.MobileClientException;

public interface UserInfoService {

    /**
     * 上传用户图标
     *
     * @throws MobileClientException 服务异常
     */
    String uploadUserIcon(String iconPath) throws MobileClientException;

    /**
     * 更新用户信息
     *
     * @throws MobileClientException 服务异常
     */
    void updateUserInfo(String nickName, String iconId, String birthday, String signature, String local)
            throws MobileClientException;

}
