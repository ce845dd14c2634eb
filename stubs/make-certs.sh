#!/bin/sh
# Makes the TLS key pair of the stand-ins (stubs/java/stubs/StubServers.java) with the JDK's keytool:
# OUTDIR/keystore.p12 holds the key and a certificate whose SAN names every .example host of
# stubs/hosts; OUTDIR/truststore.p12 holds that certificate as trusted, for the JVM that runs the app
# (-Djavax.net.ssl.trustStore=OUTDIR/truststore.p12 -Djavax.net.ssl.trustStorePassword=changeit).
# Usage: stubs/make-certs.sh OUTDIR   (does nothing when both files exist)
set -e
out=${1:?usage: make-certs.sh OUTDIR}
[ -f "$out/keystore.p12" ] && [ -f "$out/truststore.p12" ] && exit 0
keytool=keytool
[ -n "$JAVA_HOME" ] && [ -x "$JAVA_HOME/bin/keytool" ] && keytool="$JAVA_HOME/bin/keytool"
san=$(awk '$1 == "127.0.0.1" && $2 ~ /\.example$/ { printf "%sdns:%s", sep, $2; sep = "," }' "$(dirname "$0")/hosts")
mkdir -p "$out"
rm -f "$out/keystore.p12" "$out/truststore.p12" "$out/stubs.crt"
"$keytool" -genkeypair -alias stubs -keyalg RSA -keysize 2048 -validity 3650 \
  -dname "CN=backend.example, O=Stand-ins" -ext "SAN=$san" \
  -keystore "$out/keystore.p12" -storetype PKCS12 -storepass changeit -keypass changeit
"$keytool" -exportcert -alias stubs -rfc -file "$out/stubs.crt" \
  -keystore "$out/keystore.p12" -storetype PKCS12 -storepass changeit
"$keytool" -importcert -noprompt -alias stubs -file "$out/stubs.crt" \
  -keystore "$out/truststore.p12" -storetype PKCS12 -storepass changeit
