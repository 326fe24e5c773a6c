#!/usr/bin/env bash
# Makes the replacement servers' TLS files (stubs/server) once:
#   keystore.p12   - a self-signed RSA key for 127.0.0.1 / localhost, which the server loads
#   truststore.p12 - its certificate alone, which the JVM trusts through javax.net.ssl.trustStore
# Both are PKCS12 with the password "changeit". Usage: stub-tls.sh <out-dir>
set -euo pipefail
OUT=$1
mkdir -p "$OUT"
[ -f "$OUT/keystore.p12" ] && [ -f "$OUT/truststore.p12" ] && exit 0
rm -f "$OUT/keystore.p12" "$OUT/truststore.p12" "$OUT/stubserver.crt"
keytool -genkeypair -alias stubserver -keyalg RSA -keysize 2048 -validity 3650 \
  -dname "CN=127.0.0.1" -ext "SAN=ip:127.0.0.1,dns:localhost" \
  -storetype PKCS12 -keystore "$OUT/keystore.p12" -storepass changeit -keypass changeit
keytool -exportcert -alias stubserver -keystore "$OUT/keystore.p12" -storepass changeit -rfc -file "$OUT/stubserver.crt"
keytool -importcert -noprompt -alias stubserver -file "$OUT/stubserver.crt" \
  -storetype PKCS12 -keystore "$OUT/truststore.p12" -storepass changeit
