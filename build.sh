set -e
mkdir -p target/r
aapt package -m -J target/r -M src/main/AndroidManifest.xml -S src/main/res -I /usr/share/android-framework-res/framework-res.apk
javac -d target/classes target/r/co/khal/mstar/R.java
mvn -q dependency:copy-dependencies -DincludeTypes=aar
for a in target/dependency/*.aar; do unzip -p $a classes.jar > target/c.jar; unzip -oq target/c.jar -d target/classes; done
mvn test
