/*
 * Holds one process-wide package name in a static slot that the builder fills and the static
 * getters read. build() replaces any stored instance, so the last build wins. getInstance and
 * getInstanceOrNull both return null until build or setInstance has run. Construction does not
 * check the name; validate() must be called separately.
 */
package app.config;

import android.text.TextUtils;

import androidx.annotation.Nullable;

public class PackageConfig {

    public static PackageConfig sPackageConfig;

    public String packageName;


    public PackageConfig(String packageName) {
        this.packageName = packageName;
    }

    public void validate() {
        // TextUtils.isEmpty counts both null and "" as missing, so either one throws.
        if (TextUtils.isEmpty(packageName)) {
            throw new RuntimeException("未指定马甲包信息");
        }
    }

    public static PackageConfig getInstance() {

        return sPackageConfig;
    }

    public static PackageConfig setInstance(PackageConfig packageConfig) {
        sPackageConfig = packageConfig;
        return sPackageConfig;
    }

    @Nullable
    public static PackageConfig getInstanceOrNull() {
        return sPackageConfig;
    }

    public String getPackageName() {
        return packageName;
    }

    public static class PackageConfigBuilder {
        public String packageName;

        public PackageConfig build() {
            setInstance(new PackageConfig(packageName));
            return getInstance();
        }


        /**
         * 设置PackageName
         */
        public PackageConfigBuilder setPackageName(String packageName) {
            this.packageName = packageName;
            return this;
        }
    }
}
