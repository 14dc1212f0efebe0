/*
 * The LegoTag functions that the pages call, over the plain HTML that the lego tags write.
 * A page may set LegoTag.onLoad; it runs once the page has loaded.
 */
var LegoTag = (function () {
    var L = {};

    function byId(id) {
        return typeof id === 'string' ? document.getElementById(id) : id;
    }

    function each(list, fn) {
        for (var i = 0; i < list.length; i++) {
            fn(list[i], i);
        }
    }

    function call(script, arg) {
        if (!script) {
            return undefined;
        }
        var name = script.replace(/\(.*$/, '');
        return typeof window[name] === 'function' ? window[name](arg) : undefined;
    }

    /* ---- requests ---- */

    function encode(params, parts) {
        for (var key in params) {
            if (params.hasOwnProperty(key) && params[key] !== undefined && params[key] !== null) {
                parts.push(encodeURIComponent(key) + '=' + encodeURIComponent(params[key]));
            }
        }
    }

    function formParts(form, parts) {
        each(form.elements, function (el) {
            if (!el.name || el.disabled || ((el.type === 'checkbox' || el.type === 'radio') && !el.checked)) {
                return;
            }
            if (el.type === 'button' || el.type === 'submit') {
                return;
            }
            parts.push(encodeURIComponent(el.name) + '=' + encodeURIComponent(el.value));
        });
    }

    /* a form that holds a file input goes as multipart, its chosen files with it */
    function multipart(form, params) {
        var data = new FormData();
        each(form.elements, function (el) {
            if (!el.name || el.disabled || ((el.type === 'checkbox' || el.type === 'radio') && !el.checked)) {
                return;
            }
            if (el.type === 'button' || el.type === 'submit') {
                return;
            }
            if (el.type === 'file') {
                each(el.files, function (file) {
                    data.append(el.name, file);
                });
            } else {
                data.append(el.name, el.value);
            }
        });
        for (var key in params) {
            if (params.hasOwnProperty(key) && params[key] !== undefined && params[key] !== null) {
                data.append(key, params[key]);
            }
        }
        return data;
    }

    L.Ajax = {
        request: function (options) {
            var parts = [];
            var form = options.form ? byId(options.form) : null;
            var data = form && form.querySelector('input[type=file]') ? multipart(form, options.params || {}) : null;
            if (form && !data) {
                formParts(form, parts);
            }
            encode(options.params || {}, parts);
            var xhr = new XMLHttpRequest();
            xhr.open((options.method || 'POST').toUpperCase(), options.url, true);
            if (!data) {
                xhr.setRequestHeader('Content-Type', 'application/x-www-form-urlencoded; charset=UTF-8');
            }
            xhr.setRequestHeader('X-Requested-With', 'XMLHttpRequest');
            xhr.timeout = options.timeout || 30000;
            var done = false;
            function finish(ok) {
                if (done) {
                    return;
                }
                done = true;
                var handler = ok ? options.success : options.failure;
                if (handler) {
                    handler(xhr, options);
                } else if (!ok && xhr.responseText) {
                    /* an action's error reply (lego.err text) when the caller has no failure handler */
                    L.Msg.hide();
                    L.Msg.failed(xhr.responseText);
                }
                if (options.callback) {
                    options.callback(options, ok, xhr);
                }
            }
            xhr.onload = function () {
                finish(xhr.status >= 200 && xhr.status < 300);
            };
            xhr.onerror = xhr.ontimeout = function () {
                finish(false);
            };
            xhr.send(data || parts.join('&'));
        }
    };

    /* ---- message box ---- */

    var box = null;

    function showBox(title, text, buttons, handler) {
        L.Msg.hide();
        box = document.createElement('div');
        box.className = 'lego-msg-mask';
        var panel = document.createElement('div');
        panel.className = 'lego-msg';
        var head = document.createElement('div');
        head.className = 'lego-msg-title';
        head.appendChild(document.createTextNode(title || ''));
        var body = document.createElement('div');
        body.className = 'lego-msg-text';
        body.appendChild(document.createTextNode(text || ''));
        panel.appendChild(head);
        panel.appendChild(body);
        each(buttons, function (name) {
            var b = document.createElement('input');
            b.type = 'button';
            b.className = 'lego-button';
            b.value = name === 'ok' ? 'OK' : name === 'yes' ? 'Yes' : 'No';
            b.onclick = function () {
                L.Msg.hide();
                if (handler) {
                    handler(name);
                }
            };
            panel.appendChild(b);
        });
        box.appendChild(panel);
        document.body.appendChild(box);
    }

    function message(kind) {
        return function (title, text, handler) {
            if (text === undefined || typeof text === 'function') {
                handler = text;
                text = title;
                title = typeof MESSAGE_BOX === 'undefined' ? '' : MESSAGE_BOX;
            }
            showBox(title, text, ['ok'], handler);
            box.className += ' lego-msg-' + kind;
        };
    }

    L.Msg = {
        alert: message('info'),
        succeed: message('succeed'),
        failed: message('failed'),
        /* args: [text, title, ...] and a handler given 'yes' or 'no' */
        warning: function (args, handler) {
            args = args instanceof Array ? args : [args];
            showBox(args[1] || (typeof MESSAGE_BOX === 'undefined' ? '' : MESSAGE_BOX), args[0], ['yes', 'no'], handler);
            box.className += ' lego-msg-warning';
        },
        wait: function (text) {
            showBox('', text || '...', [], null);
            box.className += ' lego-msg-wait';
        },
        hide: function () {
            if (box && box.parentNode) {
                box.parentNode.removeChild(box);
            }
            box = null;
        },
        isVisible: function () {
            return box !== null;
        }
    };

    /* ---- form checks ---- */

    function toRegExp(text) {
        var m = /^\/(.*)\/([a-z]*)$/.exec(text);
        return m ? new RegExp(m[1], m[2]) : new RegExp(text);
    }

    var IP = /^((25[0-5]|2[0-4]\d|1\d\d|[1-9]?\d)\.){3}(25[0-5]|2[0-4]\d|1\d\d|[1-9]?\d)$/;

    function check(el) {
        var v = el.value;
        var d = function (name) {
            return el.getAttribute('data-' + name);
        };
        if (v.replace(/\s+/g, '') === '') {
            return d('required') === 'true' ? (d('blank-text') || 'required') : null;
        }
        var type = d('type');
        if (type === 'ip' && !IP.test(v)) {
            return d('num-err-text') || 'IP';
        }
        if (type === 'number') {
            var n = Number(v);
            if (!/^-?\d+$/.test(v) || (d('positive') === 'true' && n < 0)
                    || (d('min-value') !== null && n < Number(d('min-value')))
                    || (d('max-value') !== null && n > Number(d('max-value')))) {
                return d('num-err-text') || 'number';
            }
        }
        if (d('minlength') !== null && v.length < Number(d('minlength'))) {
            return d('min-length-text') || 'length';
        }
        if (d('regex') !== null && !toRegExp(d('regex')).test(v)) {
            return d('regex-text') || 'format';
        }
        if (d('validator') !== null) {
            var answer = call(d('validator'), el);
            if (answer !== undefined && answer !== true) {
                return String(answer);
            }
        }
        return null;
    }

    /* returns null when every field of the form passes its checks, else the first message */
    L.validFormResult = function (form, showTip, focus, tipTitle) {
        var first = null;
        each(byId(form).elements, function (el) {
            if (el.disabled || !el.getAttribute('data-type')) {
                return;
            }
            var text = check(el);
            el.className = el.className.replace(/ ?lego-invalid/g, '') + (text ? ' lego-invalid' : '');
            el.title = text || '';
            if (text && first === null) {
                first = text;
                if (focus) {
                    el.focus();
                }
            }
        });
        if (first !== null && showTip) {
            tipTitle ? L.Msg.failed(tipTitle, first) : L.Msg.failed(first);
        }
        return first;
    };

    L.setRequired = function (id, required) {
        byId(id).setAttribute('data-required', required ? 'true' : 'false');
    };

    L.setDisableds = function (ids, disabled) {
        each(ids, function (id) {
            byId(id).disabled = disabled;
        });
    };

    L.setIpValue = function (id, value) {
        byId(id).value = value;
    };

    /* ---- combo boxes ---- */

    /* undefined for a list the page does not have (the log address page's password check asks for one) */
    L.getCombValue = function (id) {
        var el = byId(id);
        return el ? el.value : undefined;
    };

    L.getCombDisplay = function (id) {
        var s = byId(id);
        return s.selectedIndex < 0 ? '' : s.options[s.selectedIndex].text;
    };

    L.setCombValue = function (id, value) {
        byId(id).value = value;
    };

    /* ---- tabs ---- */

    L.activeTabIndx = function (panelId, index) {
        var panel = byId(panelId);
        each(panel.querySelectorAll('.lego-tab-strip > .lego-tab'), function (tab, i) {
            tab.className = 'lego-tab' + (i === index ? ' lego-tab-active' : '');
        });
        each(panel.querySelectorAll('.lego-tab-item'), function (item) {
            if (item.parentNode === panel) {
                item.style.display = Number(item.getAttribute('data-index')) === index ? '' : 'none';
            }
        });
        call(panel.getAttribute('data-on-active-tab'), index);
    };

    /* ---- windows ---- */

    L.getWindow = function (frameId, win) {
        return (win || window).document.getElementById(frameId).contentWindow;
    };

    /* the dialog that shows this page: the frame window it was opened in, else the browser window */
    L.getSelfWindow = function () {
        var frame = window.frameElement;
        return {
            close: function () {
                if (frame && frame.legoClose) {
                    frame.legoClose();
                } else {
                    window.close();
                }
            }
        };
    };

    /* features: "title = ..., height=500, width=650" */
    L.frameWindow = function (url, name, features, modal, onClose) {
        var opts = {};
        each((features || '').split(','), function (pair) {
            var kv = pair.split('=');
            if (kv.length === 2) {
                opts[kv[0].replace(/\s/g, '')] = kv[1].replace(/^\s+|\s+$/g, '');
            }
        });
        var mask = document.createElement('div');
        mask.className = 'lego-window-mask';
        var win = document.createElement('div');
        win.className = 'lego-frame-window';
        win.style.width = (opts.width || 600) + 'px';
        var head = document.createElement('div');
        head.className = 'lego-msg-title';
        head.appendChild(document.createTextNode(opts.title || ''));
        var frame = document.createElement('iframe');
        frame.name = name;
        frame.id = name;
        frame.frameBorder = '0';
        frame.style.width = '100%';
        frame.style.height = (opts.height || 400) + 'px';
        frame.legoClose = function () {
            mask.parentNode.removeChild(mask);
            if (onClose) {
                onClose();
            }
        };
        var close = document.createElement('a');
        close.className = 'lego-window-close';
        close.href = 'javascript:void(0)';
        close.appendChild(document.createTextNode('\u00d7'));
        close.onclick = frame.legoClose;
        head.appendChild(close);
        win.appendChild(head);
        win.appendChild(frame);
        mask.appendChild(win);
        document.body.appendChild(mask);
        frame.src = url;
        return frame.contentWindow;
    };

    /* ---- grids and pager ---- */

    L.getGridSelectedData = function (gridId) {
        var rows = [];
        each(byId(gridId).querySelectorAll('tbody > tr'), function (tr) {
            var box = tr.querySelector('input.lego-grid-row');
            if (box && box.checked) {
                var row = {};
                each(tr.querySelectorAll('td[data-name]'), function (td) {
                    row[td.getAttribute('data-name')] = td.getAttribute('data-value');
                });
                rows.push(row);
            }
        });
        return rows;
    };

    function hidden(form, name, value) {
        var el = form.elements[name];
        if (!el) {
            el = document.createElement('input');
            el.type = 'hidden';
            el.name = name;
            form.appendChild(el);
        }
        el.value = value;
    }

    L.sortGrid = function (th) {
        var grid = th;
        while (grid.tagName !== 'TABLE') {
            grid = grid.parentNode;
        }
        var form = byId(grid.getAttribute('data-sort-form'));
        var field = th.getAttribute('data-sort-field');
        var asc = grid.getAttribute('data-sort-field') === field && grid.getAttribute('data-sort-type') === 'asc';
        hidden(form, 'sortField', field);
        hidden(form, 'sortType', asc ? 'desc' : 'asc');
        form.submit();
    };

    L.goPage = function (formId, method, start, pageSize) {
        var form = byId(formId);
        hidden(form, 'start', start);
        hidden(form, 'pageSize', pageSize);
        form.method = method;
        form.submit();
    };

    function onGridChange(event) {
        var el = event.target;
        var grid = el;
        while (grid && grid.tagName !== 'TABLE') {
            grid = grid.parentNode;
        }
        if (!grid || grid.className.indexOf('lego-grid') < 0) {
            return;
        }
        if (el.className === 'lego-grid-all') {
            each(grid.querySelectorAll('input.lego-grid-row'), function (box) {
                box.checked = el.checked;
            });
        }
        var script = grid.getAttribute('data-onselect');
        if (script) {
            new Function(script)();
        }
    }

    window.addEventListener('load', function () {
        document.addEventListener('change', onGridChange);
        each(document.querySelectorAll('form[data-focus]'), function (form) {
            var el = byId(form.getAttribute('data-focus'));
            if (el) {
                el.focus();
            }
        });
        if (typeof L.onLoad === 'function') {
            L.onLoad();
        }
    });

    return L;
}());
