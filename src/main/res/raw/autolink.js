(function () {
    var urlPattern = /(^|[\s>])((?:https?:\/\/|www\.)[^\s<]*[^\s<.,;:!?'")])/gi;
    String.prototype.autoLink = function () {
        return this.replace(urlPattern, function (match, lead, url, offset, text) {
            if (text.substr(offset + match.length, 4).toLowerCase() === '</a>') {
                return match;
            }
            var href = url.indexOf('www.') === 0 ? 'http://' + url : url;
            return lead + '<a href="' + href + '">' + url + '</a>';
        });
    };
})();
