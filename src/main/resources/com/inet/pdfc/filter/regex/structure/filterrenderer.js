/**
 * Renders one row of the item list of type "pdfcfilter", the regex filter's pattern list: the pattern, its type
 * and whether it is active. The fields of a row are those of the create dialogs: "pattern", "type" and "active".
 *
 * @param row the row
 * @return the element that shows the row
 */
function pdfcfilter( row ) {
    var active = row.active === true || row.active === "true";
    var element = document.createElement( "div" );
    element.className = active ? "pdfcfilter" : "pdfcfilter inactive";
    var pattern = document.createElement( "span" );
    pattern.textContent = row.pattern;
    var type = document.createElement( "span" );
    type.textContent = " (" + row.type + ( active ? "" : ", inactive" ) + ")";
    element.appendChild( pattern );
    element.appendChild( type );
    return element;
}
