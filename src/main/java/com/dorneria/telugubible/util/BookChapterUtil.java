/*
 * Static helpers over BibleBook's 66 books: chapter counts, arrays of display names, and stepping
 * a Position to the previous or next chapter across book boundaries. In the name arrays, index i
 * holds book i+1.
 */
package com.dorneria.telugubible.util;

import com.dorneria.telugubible.model.Position;

public class BookChapterUtil {

	/**
	 * Numbers outside 1 to 66 return 0 and never reach BibleBook.getBook.
	 */
	public static int getChaptersInBook(int bookNumber) {
		if (bookNumber > 0 && bookNumber < 67) {
			return BibleBook.getBook(bookNumber).getBookChapters();
		} else {
			return 0;
		}
	}

	public static void printBookChapters() {
		for (int i = 1; i < 67; i++) {
			BibleBook book = BibleBook.getBook(i);
			System.out.println(book.getBookNumber() + " -- " + book.getBookName() + " -- " + book.getBookChapters());
		}
	}
	
	/**
	 * Each entry is two lines, the Telugu abbreviation above the English one. getBookNames puts
	 * the English full name first instead.
	 */
	public static String[] getBookNamesAbbreviated(){
		String bookNames[] = new String[66];
		for(int i=0; i< 66; i++){
			BibleBook book = BibleBook.getBook(i+1);
			bookNames[i] = book.getBookNameTeluguAbbreviated()+"\n" +book.getBookNameAbbreviated();
		}
		return bookNames;
	}
	public static String[] getBookNames(){
		String bookNames[] = new String[66];
		for(int i=0; i< 66; i++){
			BibleBook book = BibleBook.getBook(i+1);
			bookNames[i] = book.getBookName()+"\n" +book.getBookNameTelugu();
		}
		return bookNames;
	}

	/**
	 * From chapter 1 the result is the last chapter of the book that BibleBook.getPreviousBook
	 * returns; otherwise the chapter goes down by one in the same book. A null input yields an
	 * unset Position.
	 */
	public static Position getPreviousChapter(Position currentPosition){
		Position position = new Position();
		if(currentPosition != null && currentPosition.getChapter() ==1){
			BibleBook bibleBook = BibleBook.getPreviousBook(currentPosition.getBookNumber());
			position.setBookNumber(bibleBook.getBookNumber());
			position.setChapter(bibleBook.getBookChapters());
        }else if(currentPosition != null){
			position.setBookNumber(currentPosition.getBookNumber());
			position.setChapter(currentPosition.getChapter() -1);
		}
		
		return position;
	}
	
	/**
	 * From a book's last chapter the result is chapter 1 of BibleBook.getNextBook; otherwise the
	 * chapter goes up by one in the same book.
	 */
	public static Position getNextChapter(Position currentPosition){
		Position position = new Position();
		BibleBook bibleBook = BibleBook.getBook(currentPosition.getBookNumber());
		if(currentPosition != null && currentPosition.getChapter()== bibleBook.getBookChapters()){
			position.setBookNumber(BibleBook.getNextBook(currentPosition.getBookNumber()).getBookNumber());
			position.setChapter(1);
        }else if(currentPosition != null){
			position.setBookNumber(currentPosition.getBookNumber());
			position.setChapter(currentPosition.getChapter() +1);
		}
		
		return position;
	}
	

	
}
