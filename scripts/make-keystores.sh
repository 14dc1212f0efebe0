#!/usr/bin/env bash
# Makes the collector's RSA keystore and truststore, DIR/cert/collector_keystore and
# collector_truststore (the truststore holds the keystore's certificate, for 127.0.0.1), with a new
# random password (or the one in STORE_PASSWORD, for the web application's settings), and DIR/cert/collector_cert.properties with that password encrypted by the
# project's data-protection class AESUtil. DIR is the first argument, by default run/.
set -euo pipefail
root=$(cd "$(dirname "$0")/.." && pwd)
cert=${1:-$root/run}/cert
mkdir -p "$cert"
rm -f "$cert/collector_keystore" "$cert/collector_truststore" "$cert/collector.cer"
pass=${STORE_PASSWORD:-$(head -c 24 /dev/urandom | base64 | tr -d '/+=')}

keytool -genkeypair -keyalg RSA -keysize 2048 -validity 3650 -alias collector -dname "CN=127.0.0.1" \
    -ext san=ip:127.0.0.1 -keystore "$cert/collector_keystore" -storetype PKCS12 -storepass "$pass" -noprompt
keytool -exportcert -alias collector -keystore "$cert/collector_keystore" -storepass "$pass" \
    -file "$cert/collector.cer" >/dev/null
keytool -importcert -alias collector -file "$cert/collector.cer" -keystore "$cert/collector_truststore" \
    -storetype PKCS12 -storepass "$pass" -noprompt >/dev/null

tmp=$(mktemp -d)
trap 'rm -rf "$tmp"' EXIT
javac --release 8 -d "$tmp" "$root/001_com/src/main/java/com/hs/lego/core/sdk/util/AESUtil.java"
cat > "$tmp/Encrypt.java" <<'EOF'
public class Encrypt {
    public static void main(String[] args) {
        System.out.println(com.hs.lego.core.sdk.util.AESUtil.encrypt(args[0]));
    }
}
EOF
encrypt() { java -cp "$tmp:$root/001_com/src/main/resources" "$tmp/Encrypt.java" "$pass"; }
cat > "$cert/collector_cert.properties" <<EOF
keystore.collector.password=$(encrypt)
truststore.collector.password=$(encrypt)
EOF
