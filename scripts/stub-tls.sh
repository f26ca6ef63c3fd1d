#!/usr/bin/env bash
# Makes the backend stand-in's certificate (every host name the app calls), a trust store holding
# it, and a hosts file mapping those names to this machine (127.0.0.1, or the address given).
set -euo pipefail
cd "$(dirname "$0")/.."
D=target/stub-tls
HOSTS="backend.example api.example api.rewards.example app-backend.example wallet-api.example ow-api.melrafen.io sdk.valmenex.example"
IP=${1:-127.0.0.1}
mkdir -p $D
echo "127.0.0.1 localhost" > $D/hosts
echo "$IP $HOSTS" >> $D/hosts
[[ -f $D/trust.p12 ]] && exit 0
san=$(printf 'dns:%s,' $HOSTS); san=${san%,}
keytool -genkeypair -alias stub -keyalg RSA -keysize 2048 -validity 3650 -dname CN=backend.example \
    -ext "SAN=$san" -storetype PKCS12 -keystore $D/server.p12 -storepass changeit -keypass changeit
keytool -exportcert -alias stub -keystore $D/server.p12 -storepass changeit -file $D/stub.cer
keytool -importcert -noprompt -alias stub -file $D/stub.cer -storetype PKCS12 -keystore $D/trust.p12 -storepass changeit
