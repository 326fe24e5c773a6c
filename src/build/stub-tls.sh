#!/usr/bin/env bash
# Makes the replacement servers' TLS files (stubs/server) once:
#   keystore.p12   - a self-signed RSA key for 127.0.0.1 / localhost, which the server loads
#   truststore.p12 - its certificate alone, which the JVM trusts through javax.net.ssl.trustStore
#   hosts          - the names that resolve to this machine (jdk.net.hosts.file): Facebook's hosts under the domain
#                    that the tests point the Facebook SDK at (StubServer.facebookDomain), which the key names too
# Both stores are PKCS12 with the password "changeit". Usage: stub-tls.sh <out-dir>
set -euo pipefail
OUT=$1
mkdir -p "$OUT"
[ -f "$OUT/keystore.p12" ] && [ -f "$OUT/truststore.p12" ] && [ -f "$OUT/hosts" ] && exit 0
rm -f "$OUT/keystore.p12" "$OUT/truststore.p12" "$OUT/stubserver.crt"
keytool -genkeypair -alias stubserver -keyalg RSA -keysize 2048 -validity 3650 \
  -dname "CN=127.0.0.1" -ext "SAN=ip:127.0.0.1,dns:localhost,dns:m.facebook.test,dns:graph.facebook.test" \
  -storetype PKCS12 -keystore "$OUT/keystore.p12" -storepass changeit -keypass changeit
keytool -exportcert -alias stubserver -keystore "$OUT/keystore.p12" -storepass changeit -rfc -file "$OUT/stubserver.crt"
keytool -importcert -noprompt -alias stubserver -file "$OUT/stubserver.crt" \
  -storetype PKCS12 -keystore "$OUT/truststore.p12" -storepass changeit
printf "127.0.0.1 localhost %s m.facebook.test graph.facebook.test\n" "$(hostname)" > "$OUT/hosts"
