/*
 * Signed-in driver as stored JSON. It has getters only, so its fields are filled by Gson through
 * reflection.
 */
package com.app.quick.model;

public class UserInfo {

    private String name, phone, imgurl, drivingImg, licenseImg, carimg;

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getImgurl() {
        return imgurl;
    }

    public String getDrivingImg() {
        return drivingImg;
    }

    public String getLicenseImg() {
        return licenseImg;
    }

    public String getCarimg() {
        return carimg;
    }
}
