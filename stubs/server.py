#!/usr/bin/env python3
"""Stand-in for the two outside services the app calls, run as its HTTP proxy.

- The vendor's recipe service: POST /recipes/get_recipes.php?&bulk_data=[{"cat_name":...}] answers
  that category's recipes from recipes.json; GET /recipes/images/NAME serves images/NAME.
- The Twitter REST API: account/verify_credentials.json, statuses/update.json and
  friendships/create/NAME.json, with Basic authentication against the accounts in accounts.txt
  (one user:password a line). Each accepted status and follow is printed on a line of its own.

Usage: server.py [PORT]  (0 picks a free port). It prints "listening on PORT" once ready; point the
app at it with the JVM's http.proxyHost=127.0.0.1 and http.proxyPort=PORT.
"""
import base64
import json
import os
import sys
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlsplit

HERE = os.path.dirname(os.path.abspath(__file__))
with open(os.path.join(HERE, "recipes.json"), encoding="utf-8") as f:
    RECIPES = json.load(f)
with open(os.path.join(HERE, "accounts.txt"), encoding="utf-8") as f:
    ACCOUNTS = dict(line.strip().split(":", 1) for line in f if ":" in line)


class Handler(BaseHTTPRequestHandler):
    def do_GET(self):
        self.route()

    def do_POST(self):
        self.route()

    def route(self):
        url = urlsplit(self.path)
        path = url.path
        if path == "/recipes/get_recipes.php":
            bulk = json.loads(parse_qs(url.query)["bulk_data"][0])
            self.reply(200, json.dumps(RECIPES.get(bulk[0]["cat_name"], [])).encode(), "application/json")
        elif path.startswith("/recipes/images/"):
            name = os.path.basename(path)
            image = os.path.join(HERE, "images", name)
            if not os.path.isfile(image):
                return self.reply(404, b"not found")
            with open(image, "rb") as f:
                self.reply(200, f.read(), "image/png")
        elif path.startswith("/1/"):
            self.twitter(path[len("/1/"):])
        else:
            self.reply(404, b"not found")

    def twitter(self, call):
        user = self.user()
        if user is None:
            return self.reply(401, b'{"error":"Could not authenticate you."}', "application/json")
        form = parse_qs(self.rfile.read(int(self.headers.get("Content-Length") or 0)).decode())
        if call == "account/verify_credentials.json":
            pass
        elif call == "statuses/update.json" and self.command == "POST":
            print("status", user, json.dumps(form.get("status", [""])[0]), flush=True)
        elif call.startswith("friendships/create/") and call.endswith(".json") and self.command == "POST":
            print("follow", user, call[len("friendships/create/"):-len(".json")], flush=True)
        else:
            return self.reply(404, b'{"error":"Not found"}', "application/json")
        self.reply(200, json.dumps({"screen_name": user}).encode(), "application/json")

    def user(self):
        """The account named by a Basic Authorization header whose password matches, or None."""
        kind, _, token = (self.headers.get("Authorization") or "").partition(" ")
        if kind != "Basic":
            return None
        name, _, password = base64.b64decode(token).decode().partition(":")
        return name if ACCOUNTS.get(name) == password else None

    def reply(self, code, body, kind="text/plain"):
        self.send_response(code)
        self.send_header("Content-Type", kind)
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)

    def log_message(self, *args):
        pass


if __name__ == "__main__":
    server = ThreadingHTTPServer(("127.0.0.1", int(sys.argv[1]) if len(sys.argv) > 1 else 8080), Handler)
    print("listening on", server.server_address[1], flush=True)
    server.serve_forever()
