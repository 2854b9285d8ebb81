#!/usr/bin/env python3
"""Stand-in for the app's API server (standard library only): answers the splash's api calls at
POST /index.php?c=api&a=index and serves the ad images in stubs/Uploads/ at GET /Uploads/NAME."""
import argparse
import base64
import json
import mimetypes
import os
from http.server import BaseHTTPRequestHandler, HTTPServer
from urllib.parse import parse_qs, urlsplit

UPLOADS = os.path.join(os.path.dirname(os.path.abspath(__file__)), 'Uploads')


def b64(text):
    return base64.b64encode(text.encode()).decode()


class Handler(BaseHTTPRequestHandler):
    def do_POST(self):
        url = urlsplit(self.path)
        if url.path != '/index.php' or parse_qs(url.query) != {'c': ['api'], 'a': ['index']}:
            return self.send_error(404)
        form = parse_qs(self.rfile.read(int(self.headers.get('Content-Length', 0))).decode())
        api = form.get('api', [''])[0]
        if api == 'GetIPList':
            hosts = [{'host': host} for host in ['localhost:%d' % args.port] + args.host]
            answer = {'code': 100, 'params': b64(b64(json.dumps({'host': json.dumps(hosts)})))}
        elif api == 'GetIPtry':
            answer = {'code': 100, 'params': ''}
        elif api == 'WelcomeHome':
            ads = [{'imageurl': name} for name in sorted(os.listdir(UPLOADS))]
            answer = {'code': 100, 'params': json.dumps({'action_type': args.action_type,
                                                         'action_value': args.action_value,
                                                         'ads': json.dumps(ads)})}
        else:
            answer = {'code': 404, 'params': 'unknown api: ' + api}
        self.reply('application/json', json.dumps(answer).encode())

    def do_GET(self):
        name = self.path[len('/Uploads/'):] if self.path.startswith('/Uploads/') else ''
        path = os.path.join(UPLOADS, os.path.basename(name))
        if not name or not os.path.isfile(path):
            return self.send_error(404)
        with open(path, 'rb') as image:
            self.reply(mimetypes.guess_type(path)[0] or 'application/octet-stream', image.read())

    def reply(self, content_type, body):
        self.send_response(200)
        self.send_header('Content-Type', content_type)
        self.send_header('Content-Length', str(len(body)))
        self.end_headers()
        self.wfile.write(body)


if __name__ == '__main__':
    parser = argparse.ArgumentParser(description=__doc__)
    parser.add_argument('--port', type=int, default=8080, help='port on localhost (default 8080)')
    parser.add_argument('--host', action='append', default=[],
                        help='another host:port that GetIPList names beside this one; may repeat')
    parser.add_argument('--action-type', default='Go_Url', help='WelcomeHome action_type (default Go_Url)')
    parser.add_argument('--action-value', default='https://example.com/',
                        help='WelcomeHome action_value, the URL that Go_Url opens')
    args = parser.parse_args()
    HTTPServer(('localhost', args.port), Handler).serve_forever()
