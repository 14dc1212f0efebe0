#!/usr/bin/env bash
# Starts the local MariaDB server when it is not running and creates the database "lego" with its
# user "lego" (password "lego"), reachable on 127.0.0.1:3306. With --fresh the database is
# dropped first, so that the tests start from empty tables.
set -euo pipefail

if ! mariadb-admin ping --silent >/dev/null 2>&1; then
    mkdir -p /run/mysqld
    chown mysql:mysql /run/mysqld
    if [ ! -d /var/lib/mysql/mysql ]; then
        mariadb-install-db --user=mysql --datadir=/var/lib/mysql >/dev/null
    fi
    (mariadbd-safe --user=mysql --bind-address=127.0.0.1 --port=3306 >/dev/null 2>&1 &)
    for _ in $(seq 1 60); do
        mariadb-admin ping --silent >/dev/null 2>&1 && break
        sleep 1
    done
fi

if [ "${1:-}" = "--fresh" ]; then
    mariadb -uroot -e 'DROP DATABASE IF EXISTS lego'
fi

mariadb -uroot <<'SQL'
CREATE DATABASE IF NOT EXISTS lego DEFAULT CHARACTER SET utf8mb4;
CREATE USER IF NOT EXISTS 'lego'@'127.0.0.1' IDENTIFIED BY 'lego';
CREATE USER IF NOT EXISTS 'lego'@'localhost' IDENTIFIED BY 'lego';
GRANT ALL PRIVILEGES ON lego.* TO 'lego'@'127.0.0.1';
GRANT ALL PRIVILEGES ON lego.* TO 'lego'@'localhost';
FLUSH PRIVILEGES;
SQL
