#!/bin/sh
# Builds the native keys stand-in: build.sh JAVA_HOME BASEDIR TARGET.
# target/native/libnative-constant.so is a link to the built library, so that a test JVM can point
# it at a fresh copy for each Robolectric sandbox (a JVM loads one library file into one class
# loader only; see src/test/java/com/generic/base/TestApp.kt).
set -e
mkdir -p "$3/native"
gcc -shared -fPIC -I"$1/include" -I"$1/include/linux" -DKEY_DIR="\"$2/stubs/keys\"" \
    -o "$3/native/native-constant.so.0" "$2/stubs/native/native-constant.c"
ln -sfn native-constant.so.0 "$3/native/libnative-constant.so"
