// Called by the onClick that NewsSource.addImageClickHandlers puts on every image of an article:
// index is the tapped image's place, urls the comma-separated list of all the article's images.
function showImage(index, urls) {
	ImageViewer.showImage(index, urls);
}
