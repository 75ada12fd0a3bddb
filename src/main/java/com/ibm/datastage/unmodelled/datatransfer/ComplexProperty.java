package com.ibm.datastage.unmodelled.datatransfer;

import DataStageX.DSParameterVal;
import DataStageX.DataStageXFactory;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ComplexProperty {
	private String key_; 
	private Object value_; 
	private boolean encrypted_;
	private ArrayList children_;
	
	private static final String	COMPLEXPROP_MARK1 = "\u0001";
	private static final String	COMPLEXPROP_MARK2 = "\u0002";
	private static final String	COMPLEXPROP_MARK3 = "\u0003";
	
	public ComplexProperty(String stringRep) {
		key_ = null;
		value_ = null;
		children_ = new ArrayList();
		encrypted_ = false;
		
		String firstField = stringRep;
		int mark1Sep = stringRep.indexOf(COMPLEXPROP_MARK1);
		if (mark1Sep != -1)
			firstField = stringRep.substring(0, mark1Sep);
		
		String mark2Sep[] = firstField.split(COMPLEXPROP_MARK2);
		if (mark2Sep.length >= 2 && mark2Sep[0].length() > 0) {
			key_ = mark2Sep[0];
			value_ = mark2Sep[1];
			encrypted_ = mark2Sep.length > 2 && mark2Sep[2].equals("1");
		}
		
		if (mark1Sep != -1)
			stringRep = stringRep.substring(mark1Sep + 1);		

		if (stringRep.indexOf(COMPLEXPROP_MARK3) != -1) {
			int childIndex = 0;
			String children;
			do {
				children = getChildrenString(stringRep, childIndex++);
				
				String mark1Split[] = children.split(COMPLEXPROP_MARK1);				
				children = "";				
				for (int n = 0; n < mark1Split.length; n ++) {
					if (mark1Split[n].length() > 0) {
						if (children.length() > 0)
							children += COMPLEXPROP_MARK1;
						children += mark1Split[n].substring(1);						
					}
				}
				
				int fieldIndex = 0;
				String child;
				do {
					child = getChildrenString(children, fieldIndex++);
					if (child.length() > 0)
						children_.add(new ComplexProperty(child));
				}
				while (child.length() > 0);

			}
			while (children.length() > 0);			
		}
	}
		
	private String getChildrenString(String stringRep, int requiredChildIndex) {
		int start = 0, childIndex = -1, marker = 0;
		int n;
		String children = "";

		do {
			n = stringRep.indexOf(COMPLEXPROP_MARK1, start);
			if (n == -1 || stringRep.charAt(n + 1) != COMPLEXPROP_MARK3.charAt(0)) {
				if (++childIndex == requiredChildIndex) {
					if (n == -1) 
						children = stringRep.substring(marker);
					else
						children = stringRep.substring(marker, n);
				}
				else 
					marker = n + 1;
			}
			start = n + 1;
		}
		while (n != -1 && childIndex != requiredChildIndex);
		
		return children;
	}
	
	public ComplexProperty getChildProperty(int index) {
		return (ComplexProperty) children_.get(index);
	}
	
	public static boolean isComplexPropertyString(String value) {
		return value != null && value.indexOf(COMPLEXPROP_MARK2) != -1;
	}
	
	public int getChildrenCount() {
		return children_.size();
	}
	
	public boolean isEncrypted() {
		return encrypted_;
	}
	
	public String getKey() {
		return key_;
	}
	
	public Object getValue() {
		return value_;
	}
	
	private DSParameterVal toDSParameterVal() {
		DSParameterVal val = DataStageXFactory.eINSTANCE.createDSParameterVal();
		val.setParameterName(key_);
		val.setValueExpression(String.valueOf(value_));
		return val;
	}
	
	public List toDSParameterValList() {
		ArrayList properties = new ArrayList();
		if (key_ != null && key_.length() > 0)
			properties.add(toDSParameterVal());
		
		Iterator it = children_.iterator();
		while (it.hasNext()) {
			properties.addAll(((ComplexProperty)it.next()).toDSParameterValList());
		}
		
		return properties;
	}
	
	/**
	 * Format of the complex property string:
	 * key 0x02 value 0x02 encrypted (1/0), followed for each child by
	 * 0x01 0x03 child string, where every 0x01 in the child string is written as 0x01 0x03
	 */
	public String toStringRep() {
		StringBuffer stringRep = new StringBuffer();
		
		stringRep.append(key_ == null ? "" : key_).
				  append(COMPLEXPROP_MARK2).
				  append(value_ == null ? "" : value_).
				  append(COMPLEXPROP_MARK2).
				  append(encrypted_ ? "1" : "0");

		Iterator it = children_.iterator();
		while (it.hasNext()) {
			ComplexProperty child = (ComplexProperty)it.next();
			String childStringRep = child.toStringRep();
			if (childStringRep.length() > 0) {
				stringRep.append(COMPLEXPROP_MARK1);
				// if any of the child property string has COMPLEXPROP_MARK1 encode it
				childStringRep = childStringRep.replaceAll(COMPLEXPROP_MARK1, COMPLEXPROP_MARK1 + COMPLEXPROP_MARK3);
				childStringRep = COMPLEXPROP_MARK3 + childStringRep;
				stringRep.append(childStringRep);
			}
		}

		return stringRep.toString();
	}
}
