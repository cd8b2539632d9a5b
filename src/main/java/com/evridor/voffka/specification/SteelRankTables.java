/*
 * Ranks structural member names, steel grades and standard names by fixed priority tables, and
 * sorts lists of such strings from highest to lowest priority. Each table pairs a name array with
 * a rank array by index. Each find method returns the rank for a name, or the rank of the last
 * real entry when the name is not listed. Each sort method is a selection sort: it repeatedly
 * scans the input with its find method, copies out the highest-ranked string and overwrites it in
 * the input with "удалено" so it is not chosen again.
 */
package com.evridor.voffka.specification;

import java.util.ArrayList;

public class SteelRankTables {

    static Integer matchedRank;

    /**
     * Each sort method returns its static list itself, so a result a caller holds is cleared and
     * refilled by the next call of the same method.
     */
    static ArrayList sortedElements = new ArrayList();

    static ArrayList sortedStandards = new ArrayList();

    static ArrayList sortedSteels = new ArrayList();

    public static String[] elementNames = new String[]
            {"Колонны стойки", "Балки", "Ригели", "Фермы",
                    "Подкрановые пути", "Вертикальные связи",
                    "Горизонтальные связи", "Cтойки фахверка", "Ригели фахверка",
                    "Лестницы", "Ограждения", "Опорные к-ии", "Настил", "Прочие", "удалено"};


    /**
     * elementNames[i] gets 14 - i, so the first name ranks highest and "удалено" gets 0.
     */
    public static Integer[] elementRanks = new Integer[]{14, 13, 12, 11, 10, 9, 8, 7, 6, 5, 4, 3, 2, 1, 0};

    public static String[] steelGrades = new String[]
            {"C345", "C255", "C245", "C235",
                    "Ст.3 сп", "Ст.3 пс", "Ст.3 кп",
                    "сталь 20", "удалено"};

    public static Integer[] steelRanks = new Integer[]{8, 7, 6, 5, 4, 3, 2, 1, 0};

    public static String[] standardNames = new String[]
            {
                    "СТО АЧСМ 20-93 Б",
                    "СТО АЧСМ 20-93 Ш",
                    "СТО АЧСМ 20-93 К",
                    "ГОСТ_19425-74",
                    "ГОСТ 8240-97",
                    "ГОСТ_30245-КВ",
                    "ГОСТ_30245-ПР",
                    "ГОСТ 8509-93",
                    "ГОСТ 8510-86",
                    "ГОСТ_19771-93",
                    "ГОСТ_19772-93",
                    "ГОСТ 19903-74",
                    "ГОСТ 2590-2006",
                    "ГОСТ 8568-77",
                    "ТУ 36.26.11-5-89",
                    "ГОСТ 24045-94",
                    "ГОСТ_5336-80",
                    "SOLID SP", "удалено"
            };

    /**
     * This array has one more value than standardNames, so name i gets 19 - i. That gives "SOLID
     * SP" 2 and "удалено" 1, still below every listed standard.
     */
    public static Integer[] standardRanks = new Integer[]
            {
                    19, 18, 17, 16, 15,
                    14, 13, 12, 11,
                    10, 9, 8, 7, 6,
                    5, 4, 3, 2, 1, 0
            };

    public static Integer findElementRank(String value) {

        // A name missing from the table ranks with the last listed one, above "удалено".
        matchedRank = elementRanks[elementNames.length - 2];
        for (int counter = 0; counter < elementNames.length; counter++) {
            if (value.equals(elementNames[counter])) {
                matchedRank = elementRanks[counter];
            }
        }

        return matchedRank;
    }

    /**
     * Example: ["Балки", "Лестницы", "Колонны стойки"] ranks 13, 5, 14 and comes back as ["Колонны
     * стойки", "Балки", "Лестницы"]. The output has as many entries as the input, and a null entry
     * throws when toString is called on it.
     */
    public static ArrayList sortByElement(ArrayList elements) {

        sortedElements.clear();

        // search algorithm
        Integer maxIndex = 0;
        Integer maxValue = 0;
        Integer currentValue = 0;

        // for each value in table
        for (int mainIndex = 0; mainIndex < elements.size(); mainIndex++) {
            // Starting from 0, only ranks above 0 can be picked. If every remaining entry ranks 0,
            // the entry at index 0 is copied out.
            maxValue = 0;
            maxIndex = 0;

            // search through remaining values
            for (int internalIndex = 0; internalIndex < elements.size(); internalIndex++) {
                // The inner loop runs once per entry per pass, so sorting n names costs n squared
                // table scans.
                currentValue = findElementRank(elements.get(internalIndex).toString());
                // The strict comparison keeps the first of equal ranks. Ties, such as two unknown
                // names both ranking 1, therefore come out in input order.
                if (currentValue > maxValue) {
                    maxValue = currentValue;
                    maxIndex = internalIndex;
                }
            }

            // add highest in search value to sorted list
            sortedElements.add(mainIndex, elements.get(maxIndex).toString());

            // mark the picked entry as deleted
            elements.set(maxIndex, "удалено");
        }
        return sortedElements;
    }

    public static Integer findSteelRank(String grade) {

        // A name missing from the table ranks with the last listed one, above "удалено".
        matchedRank = steelRanks[steelGrades.length - 2];
        for (int counter = 0; counter < steelGrades.length; counter++) {
            if (grade.equals(steelGrades[counter])) {
                matchedRank = steelRanks[counter];
            }
        }

        return matchedRank;
    }

    public static ArrayList sortByStandard(ArrayList standards) {

        sortedStandards.clear();

        // search algorithm
        Integer maxIndex = 0;
        Integer maxValue = 0;
        Integer currentValue = 0;

        // for each value in table
        for (int mainIndex = 0; mainIndex < standards.size(); mainIndex++) {
            maxValue = 0;
            maxIndex = 0;

            // search through remaining values
            for (int internalIndex = 0; internalIndex < standards.size(); internalIndex++) {
                currentValue = findStandardRank(standards.get(internalIndex).toString());
                // Here "удалено" ranks 1 rather than 0, but already picked entries still lose to
                // any listed or unknown standard, which rank at least 2.
                if (currentValue > maxValue) {
                    maxValue = currentValue;
                    maxIndex = internalIndex;
                }
            }

            // add highest in search value to sorted list
            sortedStandards.add(mainIndex, standards.get(maxIndex).toString());

            // mark the picked entry as deleted
            standards.set(maxIndex, "удалено");
        }
        return sortedStandards;
    }

    public static Integer findStandardRank(String standard) {

        // A name missing from the table ranks with the last listed one, above "удалено".
        matchedRank = standardRanks[standardNames.length - 2];
        for (int counter = 0; counter < standardNames.length; counter++) {
            if (standard.equals(standardNames[counter])) {
                matchedRank = standardRanks[counter];
            }
        }

        return matchedRank;
    }

    /**
     * Example: ["Ст.3 сп", "C345", "Q"] ranks 4, 8, 1 and returns ["C345", "Ст.3 сп", "Q"].
     */
    public static ArrayList sortBySteel(ArrayList steels) {

        sortedSteels.clear();

        // search algorithm
        Integer maxIndex = 0;
        Integer maxValue = 0;
        Integer currentValue = 0;

        // for each value in table
        for (int mainIndex = 0; mainIndex < steels.size(); mainIndex++) {
            maxValue = 0;
            maxIndex = 0;

            // search through remaining values
            for (int internalIndex = 0; internalIndex < steels.size(); internalIndex++) {
                currentValue = findSteelRank(steels.get(internalIndex).toString());
                if (currentValue > maxValue) {
                    maxValue = currentValue;
                    maxIndex = internalIndex;
                }
            }

            // add highest in search value to sorted list
            sortedSteels.add(mainIndex, steels.get(maxIndex).toString());

            // mark the picked entry as deleted
            steels.set(maxIndex, "удалено");
        }
        return sortedSteels;
    }
}
